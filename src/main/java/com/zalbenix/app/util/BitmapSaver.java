/*
 * Encodes bitmaps into files through writeBitmap, which the other methods and BitmapFileUtils
 * share. saveQrCodeImage renders a drawable into a PNG in internal files and records the path in
 * PreferenceUtils. saveBitmapToGallery writes a JPEG under AppConstants.imageDir and announces it
 * to the media scanner, with names from createImageName.
 */
package com.zalbenix.app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.zalbenix.app.AppConstants;
import com.zalbenix.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes images to files: the app's QR code for the share cards, and pictures saved to the
 * gallery.
 */
public class BitmapSaver {
    /**
     * A fixed name, so each call overwrites the previous QR-code file.
     */
    private static final String QR_CODE_FILE = "er_code.png";

    /**
     * A new image file name from the current time, for example "IMG_20180301_101500123.jpg".
     */
    public static String createImageName(Context context) {
        // Locale.US keeps the digits ASCII whatever the device language; two calls in the same
        // millisecond give the same name.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date()) + ".jpg";
    }

    /**
     * Saves the app's QR-code picture in the app's own files, which needs no storage permission,
     * and records its path for PreferenceUtils.getQrCodePath.
     */
    public static void saveQrCodeImage(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_er_code);
        if (drawable == null) {
            return;
        }
        // Drawables without a natural size report -1, so a 300 by 300 bitmap is used instead.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 300;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 300;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing; the default bounds are empty, and nothing would be
        // painted.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        File file = new File(context.getFilesDir(), QR_CODE_FILE);
        if (writeBitmap(bitmap, file, Bitmap.CompressFormat.PNG)) {
            PreferenceUtils.saveQrCodePath(context, file.getPath());
        }
        // Freed whether or not the write succeeded, since the bitmap is local and never returned.
        bitmap.recycle();
    }

    /**
     * Saves the bitmap as a new JPEG in AppConstants.imageDir and has the media scanner add it to
     * the gallery. False when there is no bitmap or the file cannot be written.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(AppConstants.imageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, createImageName(context));
        if (!writeBitmap(bitmap, file, Bitmap.CompressFormat.JPEG)) {
            return false;
        }
        // The scan broadcast makes the new file show up in gallery apps without waiting for a full
        // rescan.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality; PNG ignores it. A file that cannot be
            // opened raises FileNotFoundException, which the catch turns into false.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Logger.logError(e.toString());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.logError(e.toString());
                }
            }
        }
    }
}
