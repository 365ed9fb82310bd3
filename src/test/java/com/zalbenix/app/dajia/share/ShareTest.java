/*
 * Checks the two share flows under Robolectric with native graphics: the link share sheet started
 * by IntentHelper.startShare, and the image cards that capture themselves into a picture. Each
 * test registers fake packages for the target apps and opens a screen through screen, which
 * records its controller. It then clicks a button and reads back the started intent, the
 * clipboard, the toasts or the media-scan broadcast. closeScreens tears down every recorded screen
 * after each test; the last test also calls it partway through to close the sheet before opening a
 * card.
 */
package com.zalbenix.app.dajia.share;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenix.app.R;
import com.zalbenix.app.bean.ShareBean;
import com.zalbenix.app.util.BitmapSaver;
import com.zalbenix.app.util.IntentHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The cards decode the saved QR code and are captured as on a device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /**
     * Package names the share buttons target. install registers them so the screens find the apps
     * present.
     */
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String LINK = "https://www.app.example/archives/3";

    /**
     * Robolectric's application, used for the package manager, clipboard, permission and broadcast
     * checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every opened screen, so closeScreens can pause, stop and destroy them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        startServer();
    }

    /** Closes the screens, which leaves the share bus as the app leaves it. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Pause, stop, then destroy: the order in which a real screen leaves.
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    @Test
    public void shareLinkGoesToEachAppCopiesTheLinkAndClosesOnATapOutside() {
        install(WECHAT);
        install(QQ);
        Activity sheet = openShareSheet();

        sheet.findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the bare link on the primary clip and confirms with a toast.
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());

        // Both WECHAT buttons send a plain ACTION_SEND restricted to that package, with the link
        // inside the text extra.
        for (int button : new int[]{R.id.img_wx, R.id.img_wxfd}) {
            sheet.findViewById(button).performClick();
            Intent sent = started(sheet);
            assertEquals(WECHAT, sent.getPackage());
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(LINK));
        }
        // QQ and QZone answer in onActivityResult, under their own request codes.
        int[][] qq = {{R.id.img_qq, 10103}, {R.id.img_qzone, 10104}};
        for (int[] button : qq) {
            sheet.findViewById(button[0]).performClick();
            // These buttons use startActivityForResult, so the intent is read from the for-result
            // queue together with its request code.
            ShadowActivity.IntentForResult sent = shadowOf(sheet).getNextStartedActivityForResult();
            assertEquals(QQ, sent.intent.getPackage());
            assertEquals(button[1], sent.requestCode);
            assertTrue(sent.intent.getStringExtra(Intent.EXTRA_TEXT).contains(LINK));
        }

        assertFalse(sheet.isFinishing());
        // A tap on ll_share finishes the sheet.
        sheet.findViewById(R.id.ll_share).performClick();
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void shareImageShowsTheCardSendsItAndSavesItToTheGallery() {
        install(WECHAT);
        install(QQ);
        ShareImgActivity card = openImageShare();
        // The vote line shows the false count 3 before the true count 12, the reverse of the order
        // in which openImageShare passes them.
        assertEquals("真实性投票：\n假消息（3），真消息（12）", ((TextView) card.findViewById(R.id.tv_cnt)).getText().toString());
        assertEquals("12月15日 星期二 10:00", ((TextView) card.findViewById(R.id.tv_time)).getText().toString());
        // The QR code that BitmapSaver saved in openImageShare is loaded into img_er_code.
        assertNotNull(((ImageView) card.findViewById(R.id.img_er_code)).getDrawable());
        // A refuted item (attr 1) has one banner page.
        assertEquals(1, ((ViewPager) card.findViewById(R.id.viewpager)).getAdapter().getCount());

        card.findViewById(R.id.img_wx).performClick();
        // advance(0) runs the queued capture. The intent is started only after the card has been
        // turned into a picture.
        advance(0);
        Intent sent = started(card);
        assertEquals(WECHAT, sent.getPackage());
        assertEquals("image/*", sent.getType());
        assertSharedPicture(sent.getParcelableExtra(Intent.EXTRA_STREAM));

        card.findViewById(R.id.img_qq).performClick();
        advance(0);
        ShadowActivity.IntentForResult toQq = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(QQ, toQq.intent.getPackage());
        assertEquals(10103, toQq.requestCode);
        assertSharedPicture(toQq.intent.getParcelableExtra(Intent.EXTRA_STREAM));

        // Without storage a save only asks for it; the grant saves the card.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int broadcastsBefore = shadowOf(app).getBroadcastIntents().size();
        card.findViewById(R.id.img_save).performClick();
        advance(0);
        assertEquals(broadcastsBefore, shadowOf(app).getBroadcastIntents().size());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand with both grant results 0,
        // PackageManager.PERMISSION_GRANTED, since no system dialog answers here.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        card.onRequestPermissionsResult(2, storage, new int[]{0, 0});
        advance(0);
        assertEquals("已保存到本地相册", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The newest broadcast is the media scan of the saved file, whose URI leads to the picture
        // checked by assertSavedCard.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertSavedCard(scan.getData());
    }

    @Test
    public void kuaiXunCardShowsTheVotesAndSharesTheCapturedCard() {
        install(WECHAT);
        // The card reads the QR code from storage, so the code is saved before the screen opens.
        BitmapSaver.saveQrCodeImage(app);
        ShareBean bean = new ShareBean();
        bean.setDateline("12月15日 星期二 10:00");
        bean.setContent("【观点】分析师认为比特币短期内将维持震荡。");
        bean.setClickLiHao(true);
        bean.setZhenCnt("12");
        bean.setJiaCnt("3");
        Activity card = screen(new Intent(app, ShareKuaiXunImgActivity.class).putExtra("shareBean", bean));
        // The labels join fixed text to zhenCnt and jiaCnt: 12 for the first, 3 for the second.
        assertEquals("利好12", ((TextView) card.findViewById(R.id.tv_lihao)).getText().toString());
        assertEquals("利空3", ((TextView) card.findViewById(R.id.tv_likong)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.img_er_code)).getDrawable());

        card.findViewById(R.id.img_wxfd).performClick();
        advance(0);
        Intent sent = started(card);
        assertEquals(WECHAT, sent.getPackage());
        assertSharedPicture(sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // Here the click alone ends in the saved toast and a scan broadcast, with no permission
        // round trip.
        card.findViewById(R.id.img_save).performClick();
        advance(0);
        assertEquals("已保存到本地相册", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertSavedCard(broadcasts.get(broadcasts.size() - 1).getData());
    }

    @Test
    public void withoutTheAppTheShareScreensSayTheShareFailed() {
        Activity sheet = openShareSheet();
        sheet.findViewById(R.id.img_wx).performClick();
        // With no app installed, nothing is started and a toast reports the failure.
        assertNull(started(sheet));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // The latest dialog is dismissed on the failure path.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The sheet is torn down before the card opens, so the toast count below covers only the
        // card.
        closeScreens();

        ShareImgActivity card = openImageShare();
        int toasts = ShadowToast.shownToastCount();
        card.findViewById(R.id.img_qq).performClick();
        advance(0);
        // Exactly one new toast appears, so the failure is reported once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** The link share sheet as the article screen opens it. */
    private Activity openShareSheet() {
        // Called with the application context, so the started intent is read from the
        // application's shadow and then built into a real screen.
        IntentHelper.startShare(app, "一文读懂比特币", "来自云帆资讯的分享", "https://cdn.app.example/uploads/post-3.png", LINK);
        return screen(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The image share of a refuted fake-news item as its row opens it, after the main screen got
     * the storage permission and saved the QR code.
     */
    private ShareImgActivity openImageShare() {
        // The grant comes first, so the QR code can be written before the card reads it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BitmapSaver.saveQrCodeImage(app);
        // attr "1", kuaiXun false and the counts 12 and 3 make a vote card with one banner page.
        IntentHelper.startShareImg(app, "12月15日 星期二 10:00", "网传“比特币网络遭受51%攻击”，经核实，该消息不实。",
                "示例资讯", "1", false, "12", "3");
        return (ShareImgActivity) screen(shadowOf(app).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private Activity screen(Intent intent) {
        try {
            ActivityController<?> screen = Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            screens.add(screen);
            return (Activity) screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void install(String packageName) {
        // A minimal PackageInfo whose package names match is enough for the package manager to
        // report the app as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * The app is handed a picture it can read: through the app's file provider, or as the file
     * itself where the provider, which keeps the first test's folders, does not cover it.
     */
    private void assertSharedPicture(Uri uri) {
        // A file URI is checked on disk. A content URI must belong to the app's fileprovider
        // authority and report a non-zero SIZE.
        if ("file".equals(uri.getScheme())) {
            assertTrue(new File(uri.getPath()).length() > 0);
            return;
        }
        assertEquals("com.zalbenix.app.fileprovider", uri.getAuthority());
        // try-with-resources closes the cursor even when an assertion inside it fails.
        try (Cursor file = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertTrue(file.getLong(file.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
    }

    /** The gallery file is the card captured at the screen's size. */
    private void assertSavedCard(Uri uri) {
        // The saved picture's width and height must equal the display's size in pixels.
        Bitmap picture = BitmapFactory.decodeFile(uri.getPath());
        assertNotNull(picture);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, picture.getWidth());
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, picture.getHeight());
    }
}
