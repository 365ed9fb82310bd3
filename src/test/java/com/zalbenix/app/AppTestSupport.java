/*
 * Helpers shared by the Robolectric tests. startServer prepares each test: it starts StubServer,
 * destroys activities earlier tests opened through open, empties external storage and turns
 * ButterKnife clicks back on. open builds activities from intents, and started reads the intent an
 * activity launched. advance and waitUntil run the main looper, and texts and findText read
 * visible text. requestCode, login and post call the server over HTTP at ApiConfig.BASE_URL.
 */
package com.zalbenix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.zalbenix.app.bean.LoginCodeBean;
import com.zalbenix.app.bean.LoginUserBean;
import com.zalbenix.app.network.ApiConfig;
import com.zalbenix.app.util.UserSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.backend.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in, screens built from the intents that start them, and
 * the main looper run while the app's requests come back from the stand-in.
 */
public final class AppTestSupport {

    /**
     * Static, so it outlives each test and lets startServer end what the previous test opened.
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private AppTestSupport() {
    }

    public static void startServer() {
        StubServer.start();
        closeEarlierScreens();
        freshStorage();
        try {
            // ButterKnife turns its click listeners off until the main looper runs again; a test
            // that ends after a tap leaves them off for the next one.
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * External storage at one path for the whole run, emptied for each test: AppConstants and the
     * FileProvider keep the first path they see, while Robolectric gives each test its own. The
     * public folders (Download, Pictures) lie in it, as on a device, under the file provider's root.
     */
    public static void freshStorage() {
        File dir = new File("target/sdcard").getAbsoluteFile();
        // Deleting first removes files an earlier test wrote, and mkdirs then recreates the empty
        // folder.
        delete(dir);
        dir.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(dir.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(dir.toPath());
    }

    public static void delete(File file) {
        // listFiles returns null for a plain file, which ends the recursion. Children are deleted
        // first because File.delete removes only empty folders, and failed deletes are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Builds the screen the intent names, as the system would start it, up to resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name a component, as launcher and explicit intents do, because an
            // intent without one throws a NullPointerException here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> screen = Robolectric.buildActivity(type, intent);
            // Recorded before setup, so even a screen whose creation throws is ended by the next
            // startServer.
            SCREENS.add(screen);
            // setup runs create, start, post-create, resume and visible, so the returned activity
            // is resumed and shown.
            return screen.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Ends the screens that earlier tests left open, so that they no longer hear the event buses. */
    private static void closeEarlierScreens() {
        for (ActivityController<?> screen : SCREENS) {
            try {
                // A screen that its own test already finished throws here, and catching that lets
                // the remaining screens still be ended.
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyEnded) {
                // finished by its own test
            }
        }
        SCREENS.clear();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    /** The intent the screen started last, or null. */
    public static Intent started(Activity activity) {
        // getNextStartedActivity also removes the intent from the queue, so a second call returns
        // the next intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs posted work and work delayed by up to ms. */
    public static void advance(long ms) {
        // Moves the looper clock forward by ms, so advance(0) runs only work that is due now.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (answers from the stand-in arrive), 15 s at most. */
    public static boolean waitUntil(BooleanSupplier condition) {
        // The limit is in wall-clock time, because server answers arrive on other threads
        // independently of looper time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each pass runs everything due on the main looper, checks the condition, then sleeps
            // 20 ms so a reply in flight can arrive. That gives at most about 750 passes in 15 s.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait and reports the condition as not met.
                return false;
            }
        }
    }

    /** The texts of the shown TextViews below root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view hides its whole subtree, so nothing below it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and each text is added before its children's texts, which gives
        // a depth-first pre-order list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first shown TextView below root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against any CharSequence, including styled text, by its
        // characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Asks the stand-in for a login code for phone, as the login screen does, and reads it off the phone. */
    public static String requestCode(String phone) {
        // The answer is parsed but not used, and the code is read back from what StubServer
        // recorded for the phone.
        post("api/v1/user/check", new FormBody.Builder().add("phone", phone).build(), LoginCodeBean.class);
        return StubServer.lastSms(phone);
    }

    /** Logs phone in with the stand-in and stores the user as the login screen does. */
    public static LoginUserBean.DataBean login(String phone) {
        String code = requestCode(phone);
        LoginUserBean user = post("api/v1/user/auth",
                new FormBody.Builder().add("phone", phone).add("token", code).build(), LoginUserBean.class);
        UserSession.saveUser(user.getData());
        return user.getData();
    }

    private static <T> T post(String path, FormBody body, Class<T> type) {
        // BASE_URL is joined directly to path, so it must end with a slash for these paths, which
        // have none at the start.
        Request request = new Request.Builder().url(ApiConfig.BASE_URL + path).post(body).build();
        // The call runs synchronously on the test thread, and try-with-resources closes the
        // response after the body is read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), type);
        } catch (IOException e) {
            // Network failures fail the test instead of returning a value.
            throw new AssertionError(e);
        }
    }
}
