/*
 * Reports the size of Glide's photo cache as text. getCacheSize adds up the lengths of the entries
 * directly in Glide's photo cache directory, and formatFileSize turns the byte count into B, KB,
 * MB, GB or TB with at most two decimals.
 */
package com.zalbenix.app.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.NumberFormat;

public class CacheSizeUtils {

    public static String getCacheSize(final Context context) {
        File file = Glide.getPhotoCacheDir(context);
        double size = 0;
        // Subdirectories are not descended into. A missing directory or a null listing gives 0.
        if (file.isDirectory()) {
            File[] subFile = file.listFiles();
            if (subFile != null && subFile.length > 0) {
                for (int i = 0; i < subFile.length; i++) {
                    size = size + subFile[i].length();
                }
            }
        }
        return formatFileSize(size);
    }

    public static String formatFileSize(double size) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        String formattedSize;
        // Each step divides by 1024 again and stops at the first unit whose value is below 1.
        // Example: 1536 bytes gives d = 1.5, then 0.0015 < 1, so the text is 1.5KB. Under 1024
        // bytes the raw double is printed, so 512 shows as 512.0B.
        double d = size / 1024;
        if (d < 1) {
            //转换为B
            formattedSize = size + "B";
        } else {
            d = d / 1024;
            if (d < 1) {
                //转化为KB
                formattedSize = numberFormat.format(size / 1024) + "KB";
            } else {
                d = d / 1024;
                if (d < 1) {
                    //转换为 MB
                    formattedSize = numberFormat.format(size / (1024 * 1024)) + "MB";
                } else {
                    d = d / 1024;
                    if (d < 1) {
                        //转换为GB
                        formattedSize = numberFormat.format(size / (1024 * 1024 * 1024)) + "GB";
                    } else {
                        //TB!!!
                        formattedSize = numberFormat.format(size / (1024L * 1024 * 1024 * 1024)) + "TB";
                    }
                }
            }
        }
        return formattedSize;
    }
}
