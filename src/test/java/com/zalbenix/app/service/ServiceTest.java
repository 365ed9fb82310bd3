/*
 * Checks that the download service queues an APK download and opens the package installer only
 * when a completion broadcast carries its own download id, then stops itself. It also checks that
 * push broadcasts start the main screen only for the opened-notification action. The Downloads
 * shadow adds the media-type lookup that the service makes for a finished download. It answers
 * with the type recorded on the queued request. The first test depends on order: the request is
 * marked successful and the resolver is given a cursor with the file path before any completion
 * broadcast is sent.
 */
package com.zalbenix.app.service;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.zalbenix.app.ui.activitys.MainActivity;
import com.zalbenix.app.util.IntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.Collections;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * Used both to register the apk extension mapping and to check the queued request and the
     * installer intent.
     */
    private static final String APK = "application/vnd.android.package-archive";

    /** The system's download manager also tells a finished download's media type. */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            // Looks up the Request the shadow kept for this id; an id it never queued gives null
            // instead of a type.
            DownloadManager.Request request = getRequest(id);
            return request == null ? null : String.valueOf(
                    ((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).getMimeType());
        }
    }

    /**
     * Runs with the Downloads shadow in place, so the service's media-type query for the finished
     * download gets an answer.
     */
    @Test
    @Config(shadows = Downloads.class)
    public void downloadServiceOpensTheInstallerWhenItsOwnDownloadCompletes() {
        freshStorage();
        Application app = RuntimeEnvironment.getApplication();
        // Registers the apk extension so that a lookup by extension yields APK for the downloaded
        // file's name.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("apk", APK);
        String url = "https://cdn.app.example/download/app-1.3.apk";
        // Creates the service with the download intent and delivers one start command (flags 0,
        // start id 1); this is what queues the download.
        DownloadService service = Robolectric.buildService(DownloadService.class,
                IntentHelper.createDownloadIntent(app, url)).create().startCommand(0, 1).get();

        DownloadManager manager = app.getSystemService(DownloadManager.class);
        // An unfiltered query; its first row is the download the service just queued.
        Cursor queued = manager.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        // The shadow keeps each enqueued Request by id; its shadow exposes the URI, media type and
        // destination the service set.
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(((Downloads) Shadow.extract(manager)).getRequest(id));
        assertEquals(url, request.getUri().toString());
        assertEquals(APK, request.getMimeType().toString());
        assertTrue(request.getDestination().getPath().endsWith(".apk"));

        // The download finishes where the request asked for it.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // A one-column cursor whose DATA value is the requested destination, served for the
        // downloaded file's URI, so reading the file's path through the resolver gives that path.
        RoboCursor file = new RoboCursor();
        file.setColumnNames(Collections.singletonList(MediaStore.MediaColumns.DATA));
        file.setResults(new Object[][]{{request.getDestination().getPath()}});
        shadowOf(app.getContentResolver()).setCursor(manager.getUriForDownloadedFile(id), file);

        // A completion for id + 1, which the service did not queue, must start nothing and must
        // leave the service running.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        advance(0);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(shadowOf(service).isStoppedBySelf());

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        advance(0);
        // Only the matching id leads to the installer intent.
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(APK, installer.getType());
        Uri apk = installer.getData();
        // The installer gets a content URI from the app's file provider, and
        // FLAG_GRANT_READ_URI_PERMISSION lets it read the file.
        assertEquals("com.zalbenix.app.fileprovider", apk.getAuthority());
        assertTrue(apk.getPath().endsWith(".apk"));
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Message and notification-received broadcasts start nothing; only the opened action starts
     * the main screen.
     */
    @Test
    public void aTappedPushOpensMainAndOtherPushesOnlyLog() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "行情提醒"));
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        advance(0);
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        advance(0);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masks out other flags so only these two bits are compared; NEW_TASK is required when
        // starting an activity from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** A broadcast as the push service sends it to the app. */
    private static Intent push(String action) {
        // setPackage limits delivery to the app's own package; the category is the package name
        // too.
        return new Intent(action).addCategory("com.zalbenix.app").setPackage("com.zalbenix.app");
    }
}
