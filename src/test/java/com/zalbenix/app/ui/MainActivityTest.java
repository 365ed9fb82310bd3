/*
 * Checks MainActivity under Robolectric, with the stub backend started before every test. It
 * covers one visible fragment per bottom tab, the update dialog shown when the server advertises a
 * newer version, the storage permission request and the folders made once it is granted, and the
 * double-back exit. Tests that change the advertised version rely on tearDown resetting it, so a
 * version set in one test never reaches the next. The helpers assertShown, updateDialog,
 * versionName and pressBack are shared by the tests. The dialog and version checks poll because
 * the version check completes after the activity has opened.
 */
package com.zalbenix.app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalbenix.app.AppConstants;
import com.zalbenix.app.R;
import com.zalbenix.app.base.SupportFragment;
import com.zalbenix.app.service.DownloadService;
import com.zalbenix.app.ui.fragments.HeardLineFragment;
import com.zalbenix.app.ui.fragments.MainFastMsgFragment;
import com.zalbenix.app.ui.fragments.MainMineFragment;
import com.zalbenix.app.ui.fragments.MainQuotationFragment;
import com.zalbenix.app.ui.activitys.MainActivity;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.widget.BottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import stub.backend.StubServer;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        StubServer.resetVersion();
    }

    @Test
    public void mainShowsOneFragmentPerTabAndOffersTheNewerVersion() {
        // The server advertises version 13, named 1.3, as not forced. The app itself reports 1.2,
        // as the next test shows, so this counts as newer.
        StubServer.setVersion(13, "1.3", false);
        MainActivity main = open(MainActivity.class);
        BottomBar bar = main.findViewById(R.id.bottomBar);
        assertEquals(Arrays.asList("资讯", "快讯", "行情", "我的"), texts(bar));
        assertShown(main, HeardLineFragment.class);
        // The loop starts from the second tab and ends on the first, so every tab is switched to
        // once; pages[i] is the fragment that tabs[i] must show.
        String[] tabs = {"快讯", "行情", "我的", "资讯"};
        Class<?>[] pages = {MainFastMsgFragment.class, MainQuotationFragment.class, MainMineFragment.class,
                HeardLineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((View) findText(bar, tabs[i]).getParent()).performClick();
            // The click goes to the label's parent, and advancing runs the fragment switch before
            // assertShown checks which page is hidden.
            advance(0);
            assertShown(main, pages[i]);
        }

        AlertDialog dialog = updateDialog();
        assertNotNull(dialog);
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("版本号:1.3"));
        // A non-forced update offers 稍后更新 as the negative button instead of 退出.
        assertEquals("稍后更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Accepting starts DownloadService with the download address in the
        // com.zalbenix.app.downloadurl extra and shows a toast. Because this update is not forced,
        // main keeps running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0);
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("com.zalbenix.app.downloadurl").endsWith("app-1.3.apk"));
        assertEquals("新版本正在后台下载", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void sameVersionOffersNothingAndAForcedUpdateExits() {
        MainActivity same = open(MainActivity.class);
        // With the default version, the check stores version_name 1.2 and shows no dialog. The
        // test polls for the stored name because the check finishes asynchronously.
        assertTrue(waitUntil(() -> !versionName().isEmpty()));
        assertEquals("1.2", versionName());
        assertNull(ShadowDialog.getLatestDialog());
        same.finish();

        // For a forced update, the dialog cannot be cancelled and its negative button reads 退出.
        // Accepting both starts the download and finishes main.
        StubServer.setVersion(13, "1.3", true);
        MainActivity main = open(MainActivity.class);
        AlertDialog dialog = updateDialog();
        assertNotNull(dialog);
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0);
        assertEquals(DownloadService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void storagePermissionMakesTheFoldersAndTheQrCodeIsSaved() {
        File images = new File(AppConstants.imageDir);
        // Deleting the parent of imageDir ensures the folders checked below come from the
        // permission grant, not from an earlier run.
        delete(images.getParentFile());
        MainActivity main = open(MainActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Opening main asks for WRITE_EXTERNAL_STORAGE with request code 2. Until the request is
        // answered no image folder exists, yet a non-empty QR code file is already saved at the
        // path kept in preferences.
        assertEquals(2, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertFalse(images.exists());
        String qrCode = PreferenceUtils.getQrCodePath(main, null);
        assertTrue(new File(qrCode).length() > 0);

        // The shadow application grants the permissions, and the result is handed to the activity
        // by hand with every entry set to PERMISSION_GRANTED. That result is what makes the
        // activity create the five folders.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        for (String dir : new String[]{AppConstants.imageDir, AppConstants.imageCacheDir, AppConstants.zoomImageDir,
                AppConstants.downloadImageDir, AppConstants.cacheDir}) {
            assertTrue(dir, new File(dir).isDirectory());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = open(MainActivity.class);
        pressBack(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The first press only shows the toast. After sleeping 2200 ms, past the two-second
        // window, the next press counts as a first press again, and only the third press, right
        // after it, finishes main.
        Thread.sleep(2200);
        pressBack(main);
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Walks the support fragment manager and skips fragments that are not SupportFragment. It
     * requires exactly four pages, with exactly one not hidden, and that one must be of the given
     * class.
     */
    private static void assertShown(MainActivity main, Class<?> type) {
        int shown = 0;
        int pages = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof SupportFragment)) {
                continue;
            }
            pages++;
            if (!fragment.isHidden()) {
                assertEquals(type, fragment.getClass());
                shown++;
            }
        }
        assertEquals(1, shown);
        assertEquals(4, pages);
    }

    /**
     * Returns the latest dialog once it is showing. It returns null when no dialog appears in time
     * or when the dialog is not an AlertDialog; the waitUntil result is ignored, so callers use
     * assertNotNull instead.
     */
    private static AlertDialog updateDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog ? (AlertDialog) dialog : null;
    }

    /**
     * Reads version_name from the sp_name_sanclock preferences, giving an empty string while
     * nothing is stored.
     */
    private static String versionName() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_name_sanclock", Context.MODE_PRIVATE)
                .getString("version_name", "");
    }

    /**
     * Sends a full key press, down then up, and then advances so that whatever the press posts has
     * run.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        advance(0);
    }
}
