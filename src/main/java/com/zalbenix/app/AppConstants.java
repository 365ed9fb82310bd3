/*
 * Derives every app folder path from one root on external storage. Each path ends in "/", so a
 * file name can be appended directly. The one non-final field carries the camera output path from
 * the screen that starts the camera to the screen that reads the result.
 */
package com.zalbenix.app;

import android.os.Environment;

/**
 * Storage folders on external storage. MainActivity creates them once the storage permission is
 * held.
 */
public class AppConstants {
    /**
     * Evaluated once, when the class first loads, so the root is fixed for the whole process;
     * changing it moves every folder below it.
     */
    private static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/sanclock/";

    /** 保存到相册的图片 */
    public static final String imageDir = rootDir + "image/";

    /** 拍照等临时图片 */
    public static final String imageCacheDir = rootDir + "cache/image/";

    /** 裁剪后的图片 */
    public static final String zoomImageDir = rootDir + "zoom/";

    public static final String downloadImageDir = rootDir + "download/";

    /**
     * imageCacheDir is a subfolder of this one, so anything applied to the whole cache folder also
     * reaches the temporary images.
     */
    public static final String cacheDir = rootDir + "cache/";

    /**
     * Path of the file the camera writes to. ActivityHelper.openCamera sets it and MyInfoActivity
     * reads it when the camera returns.
     */
    public static String cameraPhotoPath;
}
