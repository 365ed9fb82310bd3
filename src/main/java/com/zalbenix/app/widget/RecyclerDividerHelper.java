/*
 * createDivider converts a dp thickness to pixels and wraps it with the drawable in an item
 * decoration. getItemOffsets reserves that many pixels below each row, and onDraw paints the
 * drawable into exactly that gap for every visible child.
 */
package com.zalbenix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbenix.app.util.DensityUtil;

/**
 * Dividers for vertical lists: a line of the given drawable under every row.
 */
public class RecyclerDividerHelper {

    /**
     * The light grey line the lists use between rows.
     */
    public static Drawable getDividerDrawable() {
        return new ColorDrawable(0xFFE5E5E5);
    }

    /**
     * height is the line thickness in dp.
     */
    public static RecyclerView.ItemDecoration createDivider(Context context, int height, Drawable divider) {
        // Whatever dpToPx returns is raised to at least 1 pixel, so a thickness of 0 dp still
        // yields a one-pixel line.
        int heightPx = Math.max(1, DensityUtil.dpToPx(context, height));
        return new DividerDecoration(divider, heightPx);
    }

    private static class DividerDecoration extends RecyclerView.ItemDecoration {
        private final Drawable divider;
        private final int height;

        DividerDecoration(Drawable divider, int height) {
            this.divider = divider;
            this.height = height;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom offset is set, so the last row also gets a gap and a line below it.
            outRect.set(0, 0, 0, height);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Adding the bottom margin and the translation keeps the line under the row while
                // item animations move it. For example, a row ending at 200 with margin 8 and
                // translation -10.4 puts the line's top at 198.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(left, top, right, top + height);
                divider.draw(c);
            }
        }
    }
}
