/*
 * Renders a view into a bitmap, even one never attached to a window. layoutView fixes its size and
 * captureView then draws it. The two calls must come in that order, because the capture takes its
 * size from the bounds that the layout step set.
 */
package com.zalbenix.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewShotUtils {

    /**
     * Measures and lays out a view that is not attached to a window at exactly width by height
     * pixels, so it can be drawn.
     */
    public static void layoutView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Draws the laid-out view into a new bitmap of its size. name labels the capture in the log.
     */
    public static Bitmap captureView(View view, String name) {
        // ARGB_8888 stores four bytes per pixel, so a 1080x1920 view takes about 8.3 million
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        Logger.logDebug(name + ": " + view.getWidth() + "x" + view.getHeight());
        return bitmap;
    }
}
