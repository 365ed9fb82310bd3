/*
 * Turns a bitmap into a JPEG file in a cache folder and returns its path, using BitmapSaver for
 * the file name and the encoding.
 */
package com.zalbenix.app.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class BitmapFileUtils {

    /**
     * Writes the bitmap to a new JPEG in the app's external cache, where other apps may read it,
     * and returns its path; null when it cannot be written.
     */
    public static String saveToFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir gives null when shared storage is unavailable; the file then goes to
        // the internal cache, which other apps cannot read.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, BitmapSaver.createImageName(context));
        if (!BitmapSaver.writeBitmap(bitmap, file, Bitmap.CompressFormat.JPEG)) {
            return null;
        }
        return file.getPath();
    }
}
