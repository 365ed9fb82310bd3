package com.zalbenix.app.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to whole pixels, rounded; 75dp at density 2.0 gives 150.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
