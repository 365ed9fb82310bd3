/*
 * Derives one repeatable device id from values the system exposes.
 */
package com.zalbenix.app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class DeviceIdUtil {

    /**
     * A stable id for this device: a UUID made from the Android id and the build's hardware
     * fields, so it needs no phone permission.
     */
    public static String getDeviceFingerprint(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String source = androidId + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // nameUUIDFromBytes hashes the joined text into a name-based UUID, so the same inputs
        // always give the same id, and any change in them gives a new one.
        return UUID.nameUUIDFromBytes(source.getBytes()).toString();
    }
}
