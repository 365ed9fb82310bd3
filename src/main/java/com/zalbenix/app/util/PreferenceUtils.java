/*
 * Gives each stored setting a typed getter or setter over PrefsHelper and keeps the key strings
 * private here, so no caller writes a key directly. The token is the exception: it is read from
 * the user held by UserSession, not from a key.
 */
package com.zalbenix.app.util;

import android.content.Context;

import com.zalbenix.app.bean.LoginUserBean;

/**
 * Named accessors over PrefsHelper. Each stored value has one key.
 */
public final class PreferenceUtils {
    /**
     * These strings name the stored entries; changing one makes any value saved under the old name
     * unreachable.
     */
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final String KEY_USER_JSON = "user_json";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_QR_CODE_PATH = "qr_code_path";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_VERSION_NAME = "version_name";
    private static final String KEY_UPDATE_TIME = "update_time";
    private static final String KEY_DEVICE_FINGERPRINT = "device_fingerprint";

    /**
     * True once the intro pages have been shown.
     */
    public static boolean isIntroduceShown(Context context) {
        return PrefsHelper.getBoolean(context, KEY_GUIDE_SHOWN);
    }

    public static void setGuideShown(Context context) {
        PrefsHelper.putBoolean(context, KEY_GUIDE_SHOWN, true);
    }

    /**
     * The logged-in user as JSON, written by UserSession. null removes it.
     */
    public static void saveUserJson(Context context, String json) {
        PrefsHelper.putString(context, KEY_USER_JSON, json);
    }

    public static String getUserJson(Context context) {
        return PrefsHelper.getString(context, KEY_USER_JSON);
    }

    /**
     * null counts as logged out.
     */
    public static void setLoggedIn(Context context, Boolean loggedIn) {
        // Only a non-null true is stored as true; null and false both store false.
        PrefsHelper.putBoolean(context, KEY_LOGGED_IN, loggedIn != null && loggedIn);
    }

    /**
     * The token of the stored user, so it is cleared together with the user on logout. "" when
     * nobody is logged in.
     */
    public static String getToken(Context context) {
        return getToken(context, "");
    }

    public static String getToken(Context context, String defaultValue) {
        // The token is read from the session user on every call, so it follows UserSession's user
        // as soon as that changes.
        LoginUserBean.DataBean user = UserSession.getUser();
        // A stored user whose token is null also gives defaultValue.
        if (user == null || user.getToken() == null) {
            return defaultValue;
        }
        return user.getToken();
    }

    /**
     * Path of the app's QR-code image file that BitmapSaver saved.
     */
    public static String getQrCodePath(Context context, String defaultValue) {
        return PrefsHelper.getStringWithDefault(context, KEY_QR_CODE_PATH, defaultValue);
    }

    /**
     * Package-private, so only classes in this util package, such as BitmapSaver, can set the
     * path.
     */
    static void saveQrCodePath(Context context, String path) {
        PrefsHelper.putString(context, KEY_QR_CODE_PATH, path);
    }

    public static String getChannel(Context context, String defaultValue) {
        return PrefsHelper.getStringWithDefault(context, KEY_CHANNEL, defaultValue);
    }

    public static void saveVersionName(Context context, String versionName) {
        PrefsHelper.putString(context, KEY_VERSION_NAME, versionName);
    }

    /**
     * Time in milliseconds when the update dialog was last shown.
     */
    public static void saveUpdateTime(Context context, long time) {
        PrefsHelper.putLong(context, KEY_UPDATE_TIME, time);
    }

    public static void saveDeviceFingerprint(Context context, String fingerprint) {
        PrefsHelper.putString(context, KEY_DEVICE_FINGERPRINT, fingerprint);
    }
}
