/*
 * Loads remote images into ImageViews through Glide, and each method picks a placeholder and a
 * shape. The circle and rounded shapes come from RoundedTransformation, which redraws the loaded
 * bitmap through a shader; its radius chooses between a round-cornered rectangle and a circle.
 */
package com.zalbenix.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zalbenix.app.R;

/**
 * Image loading through Glide. The placeholder shows while loading and again when the load fails.
 */
public class ImageLoader {

    /**
     * The user's avatar, cropped to a circle.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadCircle(context, url, R.drawable.ic_default_avatar, imageView);
    }

    /**
     * The avatar slot while nobody is logged in; an empty url shows the logged-out picture.
     */
    public static void loadAvatarNoLogin(Context context, String url, ImageView imageView) {
        loadCircle(context, url, R.drawable.ic_avatar_no_login, imageView);
    }

    /**
     * Fills the view by centre crop, with no rounding.
     */
    public static void loadImageWithPlaceholder(Context context, String url, int placeholderRes, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Cropped to fill the view, with rounded corners.
     */
    public static void loadRoundedImage(Context context, String url, int placeholderRes, ImageView imageView) {
        // CenterCrop runs first, so the corners are rounded on the cropped bitmap that fills the
        // view; 4dp becomes 8 pixels at density 2.0.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .bitmapTransform(new CenterCrop(context), new RoundedTransformation(context, DensityUtil.dpToPx(context, 4)))
                .into(imageView);
    }

    private static void loadCircle(Context context, String url, int placeholderRes, ImageView imageView) {
        // The radius of -1 selects the circle branch in transform.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .bitmapTransform(new RoundedTransformation(context, -1))
                .into(imageView);
    }

    /**
     * Draws the bitmap with rounded corners of the given radius. A negative radius crops the
     * centre square to a circle.
     */
    private static class RoundedTransformation extends BitmapTransformation {
        /**
         * In pixels; any negative value means a circle.
         */
        private final int radius;

        RoundedTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            int left = 0;
            int top = 0;
            // The circle uses the centred square of the source: a 400 by 300 bitmap gives side
            // 300, left 50 and top 0.
            if (radius < 0) {
                int side = Math.min(width, height);
                left = (width - side) / 2;
                top = (height - side) / 2;
                width = side;
                height = side;
            }
            // Reuses a bitmap of this size from Glide's pool when there is one; otherwise a new
            // one is made.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            // Shifts the shader so the square's corner sits at the canvas origin; without it, the
            // circle would show the left or top edge of the source.
            if (left != 0 || top != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-left, -top);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            if (radius < 0) {
                // The circle fills the square: its centre and radius are half the side, 150 for
                // the example above.
                float r = width / 2f;
                canvas.drawCircle(r, r, r, paint);
            } else {
                // Keeps the full source size; only the corners are cut.
                canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide keys its cache of transformed images on this id, so the radius is part of it,
            // and a circle and a 4dp rounding never share an entry.
            return "RoundedTransformation.com.zalbenix.app.util" + radius;
        }
    }
}
