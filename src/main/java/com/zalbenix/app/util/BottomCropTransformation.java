/*
 * A Glide bitmap transformation that scales an image to fill the requested size and crops the
 * overflow evenly on both sides. getInstance lazily builds one shared
 * GifBitmapWrapperTransformation around a BottomCropTransformation using the application's Glide
 * bitmap pool. transform takes a pooled bitmap of the output size, draws into it through
 * centerCrop, and hands the pooled bitmap back when centerCrop did not use it.
 */
package com.zalbenix.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperTransformation;
import com.zalbenix.app.SanClockApplication;

/**
 * 按比例缩放图片铺满目标尺寸，超出部分裁掉
 */

public class BottomCropTransformation extends BitmapTransformation {

    /**
     * Built on the first getInstance call and kept for the rest of the process.
     */
    private static GifBitmapWrapperTransformation sharedTransformation;

    /**
     * Private: instances are created only inside getInstance.
     */
    private BottomCropTransformation(BitmapPool pool) {
        super(pool);
    }

    private static Bitmap.Config getConfigOrDefault(Bitmap bitmap) {
        // getConfig can return null; ARGB_8888 is used then.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    /**
     * 把 toCrop 缩放并裁剪到 width x height，尺寸已相同时直接返回 toCrop
     *
     * @param toReuse 可复用的目标图片，为 null 时新建
     */
    public static Bitmap centerCrop(Bitmap toReuse, Bitmap toCrop, int width, int height) {
        if (toCrop == null) {
            return null;
        } else if (toCrop.getWidth() == width && toCrop.getHeight() == height) {
            return toCrop;
        }
        final float scale;
        float dx = 0, dy = 0;
        Matrix m = new Matrix();
        // Compares aspect ratios by cross-multiplying. Example: 400x200 into 100x100 gives 40000 >
        // 20000, so the height fits with scale 0.5, the scaled width is 200, and dx = (100 - 200)
        // / 2 = -50, which trims 50 px from each side. Otherwise the width fits and dy trims the
        // top and bottom.
        if (toCrop.getWidth() * height > width * toCrop.getHeight()) {
            scale = (float) height / (float) toCrop.getHeight();
            dx = (width - toCrop.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) width / (float) toCrop.getWidth();
            dy = (height - toCrop.getHeight() * scale) * 0.5f;
        }

        m.setScale(scale, scale);
        // Offsets are rounded to whole pixels.
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        final Bitmap toReturn;
        if (toReuse != null) {
            toReturn = toReuse;
        } else {
            toReturn = Bitmap.createBitmap(width, height, getConfigOrDefault(toCrop));
        }
        // Copies the source's hasAlpha onto the target, so an opaque source gives an opaque
        // result.
        TransformationUtils.setAlpha(toCrop, toReturn);

        Canvas canvas = new Canvas(toReturn);
        // Filtering smooths the scaled pixels and dithering reduces banding.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(toCrop, m, paint);
        return toReturn;
    }

    public static GifBitmapWrapperTransformation getInstance() {
        if (sharedTransformation == null) {
            BitmapPool glidePool = Glide.get(SanClockApplication.getInstance())
                    .getBitmapPool();
            sharedTransformation = new GifBitmapWrapperTransformation(glidePool, new
                    BottomCropTransformation(glidePool));
        }
        return sharedTransformation;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = pool.get(outWidth, outHeight, toTransform.getConfig() != null
                ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        Bitmap outBitmap = centerCrop(bitmap, toTransform, outWidth, outHeight);
        // When the source already had the output size, centerCrop returned it unchanged, so the
        // pooled bitmap went unused. It is returned to the pool, or recycled if the pool refuses
        // it.
        if (bitmap != null && bitmap != outBitmap) {
            if(!pool.put(bitmap)) {
                bitmap.recycle();
            }
        }
        return outBitmap;
    }

    @Override
    public String getId() {
        // Glide uses this id in the cache key of transformed results, so changing it stops earlier
        // cached outputs from being found.
        return "BottomCrop.com.ledaonetwork.up.util";
    }
}
