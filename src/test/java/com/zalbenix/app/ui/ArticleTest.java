/*
 * Opens the article screen as a logged-in user through IntentHelper. It checks that the web view
 * loads the link with ?fr=app, sends the version header and holds the session cookie for the
 * article's host only. Links followed in the page get the same suffix but not the cookie. The test
 * then walks the share sheet round trip and the back button. The server must run and the login
 * must happen before the screen opens, because the cookie holds that user's token.
 */
package com.zalbenix.app.ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.zalbenix.app.R;
import com.zalbenix.app.bean.LoginUserBean;
import com.zalbenix.app.bean.ShareBean;
import com.zalbenix.app.ui.activitys.ArticleDetailActivity;
import com.zalbenix.app.ui.activitys.ShareActivity;
import com.zalbenix.app.util.IntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Test
    public void articleLoadsForTheUserAndShares() throws PackageManager.NameNotFoundException {
        startServer();
        LoginUserBean.DataBean user = login("13800020001");
        Application app = RuntimeEnvironment.getApplication();
        String link = "https://www.app.example/archives/40";
        IntentHelper.startArticleDetail(app, "https://cdn.app.example/uploads/post-40.png", "文章标题", link);
        // Opens the activity that the helper started from the application context.
        ArticleDetailActivity screen = open(shadowOf(app).getNextStartedActivity());

        // The link with ?fr=app, the sdz header, and the user's SID cookie on the article's host only.
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.webView));
        assertEquals(link + "?fr=app", web.getLastLoadedUrl());
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The header value is "android_" followed by the package's versionName.
        assertEquals("android_" + version, web.getLastAdditionalHttpHeaders().get("sdz"));
        assertEquals("SID=" + user.getToken(), CookieManager.getInstance().getCookie(link));
        String other = "http://coinwiki.example/site/bitcoin";
        // Calls the client directly, as a navigation inside the page would; the client loads the
        // other URL itself with the suffix added, and no cookie exists for that host.
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) screen.findViewById(R.id.webView), other);
        assertEquals(other + "?fr=app", web.getLastLoadedUrl());
        assertNull(CookieManager.getInstance().getCookie(other));

        // Share opens the share sheet and hides the tip; the tip is back once the sheet has closed.
        View tip = screen.findViewById(R.id.ll_share);
        tip.performClick();
        assertEquals(View.GONE, tip.getVisibility());
        Intent share = started(screen);
        ShareBean bean = (ShareBean) share.getSerializableExtra("KEY_SHAREBEAN");
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("文章标题", bean.getTitle());
        assertEquals(link, bean.getLink());
        // Sets up the share activity from the captured intent; its own ll_share click finishes it.
        ActivityController<ShareActivity> sheet = Robolectric.buildActivity(ShareActivity.class, share).setup();
        sheet.get().findViewById(R.id.ll_share).performClick();
        assertTrue(sheet.get().isFinishing());
        // Only after the sheet is torn down is the tip shown again, so the visibility check must
        // follow destroy.
        sheet.pause().stop().destroy();
        assertEquals(View.VISIBLE, tip.getVisibility());

        // The back view finishes the article screen.
        screen.findViewById(R.id.tv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
