package com.zalbenix.app.util;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.zalbenix.app.SanClockApplication;

import java.io.File;

public final class FileUriUtils {
    public static Uri getFileUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N /*24*/) {
            // Uses the same authority as ActivityHelper.openCamera; FileProvider accepts only an
            // authority that matches its declared provider.
            return FileProvider.getUriForFile(SanClockApplication.getInstance().getApplicationContext(),
                    "com.zalbenix.app.fileprovider",
                    file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static void setViewBackground(View view, @DrawableRes int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(ContextCompat.getDrawable(view.getContext(), resId));
        } else {
            // setBackgroundDrawable is the only background setter that accepts a Drawable before
            // API 16.
            view.setBackgroundDrawable(ContextCompat.getDrawable(view.getContext(), resId));
        }
    }
}
