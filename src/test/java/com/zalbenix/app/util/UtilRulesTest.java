/*
 * Checks that preference values read back what was stored under the same key, and that each
 * IntentHelper start opens a screen that uses the extras it was given. Screens are opened from the
 * intents a host screen started. The test server backs the login and the coin detail load.
 */
package com.zalbenix.app.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalbenix.app.R;
import com.zalbenix.app.bean.QuoationListBean;
import com.zalbenix.app.ui.activitys.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void preferencesReadWhatWasStoredUnderTheSameKey() {
        startServer();
        Context app = RuntimeEnvironment.getApplication();
        // Before login and after logout the token reads as an empty string, not null.
        assertEquals("", PreferenceUtils.getToken(app));
        String token = login("13800050031").getToken();
        assertEquals(token, PreferenceUtils.getToken(app));
        UserSession.logout(app);
        assertEquals("", PreferenceUtils.getToken(app));

        // Before any save the QR path reads as null; after saving, it points at a file that
        // decodes as a bitmap.
        assertNull(PreferenceUtils.getQrCodePath(app, null));
        BitmapSaver.saveQrCodeImage(app);
        assertNotNull(BitmapFactory.decodeFile(PreferenceUtils.getQrCodePath(app, null)));

        assertFalse(PreferenceUtils.isIntroduceShown(app));
        PreferenceUtils.setGuideShown(app);
        assertTrue(PreferenceUtils.isIntroduceShown(app));
    }

    @Test
    public void eachStartOpensTheScreenThatReadsItsExtras() {
        startServer();
        Activity host = open(AboutUsActivity.class);

        String link = "https://www.app.example/archives/1";
        IntentHelper.startArticleDetail(host, null, "文章", link);
        Activity article = open(started(host));
        // The article screen loads the link with ?fr=app added.
        assertEquals(link + "?fr=app", shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());

        IntentHelper.startShare(host, "标题", "内容", null, link);
        Activity share = open(started(host));
        // The copy button puts the share link on the clipboard.
        share.findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        IntentHelper.startShareImg(host, "2024-05-01 10:00", "一条待核实的消息", "来源", "0", false, "3", "4");
        Activity card = open(started(host));
        assertNotNull(findText(card.getWindow().getDecorView(), "一条待核实的消息"));

        IntentHelper.startQuotationDetail(host, new Gson().fromJson(
                "{\"id\":\"bitcoin\",\"symbol\":\"BTC\",\"percent_change_24h\":\"1.5\"}", QuoationListBean.class));
        Activity coin = open(started(host));
        TextView change = coin.findViewById(R.id.tv_price_change_24);
        // A 24 h change of 1.5 is shown with a plus sign; the wait lets the detail screen load
        // first.
        assertTrue(waitUntil(() -> "+1.5%".equals(change.getText().toString())));

        IntentHelper.startWeb(host, link, "", true);
        Intent web = started(host);
        // With its last argument true, startWeb hands the link to a viewer through ACTION_VIEW
        // instead of opening an app screen.
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(link, web.getDataString());
    }
}
