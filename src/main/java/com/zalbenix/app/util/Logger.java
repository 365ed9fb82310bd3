/*
 * Thin wrappers over android.util.Log, most of them under the fixed TAG so that one logcat filter
 * shows them.
 */
package com.zalbenix.app.util;

import android.util.Log;

/**
 * Log output under one tag. A null message is printed as "null".
 */
public class Logger {
    private static final String TAG = "SanClock";

    public static void logDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /**
     * For call sites that need their own tag instead of TAG.
     */
    public static void logErrorWithTag(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
