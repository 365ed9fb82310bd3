/*
 * Draws count dots of fixed radius and spacing and fills the one at index selected. bindViewPager
 * registers one internal page listener on the pager. That listener reduces each page number modulo
 * count, updates selected, redraws and passes events on to the optional outside listener. Until
 * bindViewPager runs, count is 0 and nothing is drawn.
 */
package com.zalbenix.app.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per banner picture, with the current picture's dot filled. It follows an
 * endless pager and hands its page events on with the picture index (page % count).
 */
public class IndicatorView extends View {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int selected;
    private ViewPager viewPager;
    private OnPageChangeListener onPageChangeListener;

    /**
     * Kept in a field so that the same instance can be removed when a new pager is bound.
     */
    private final ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // With count 0 there are no dots and no modulo can be taken, so scroll and select
            // events are dropped, while state changes still pass through.
            if (count > 0 && onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(position % count, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (count > 0) {
                selected = position % count;
                invalidate();
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(selected);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius 3 dp and spacing 6 dp are scaled to pixels, so at density 2 each dot is 12 px
        // wide with 12 px between dots.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
        selectedPaint.setColor(Color.WHITE);
        normalPaint.setColor(0x80FFFFFF);
    }

    /**
     * Binding again (for new pictures) leaves the earlier pager.
     */
    public void bindViewPager(int count, ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pagerListener);
        }
        this.count = count;
        // A new binding starts at the first dot, whatever page the pager is on.
        this.selected = 0;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pagerListener);
        // requestLayout is needed because the width depends on count, and invalidate redraws the
        // dots.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the dots plus the gaps between them: 4 dots with radius 6 and spacing 12
        // give 4*12 + 3*12 = 84 px before padding.
        int width = count == 0 ? 0 : Math.round(count * 2 * radius + (count - 1) * spacing);
        int height = Math.round(2 * radius);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the dots vertically within the padded height.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + radius + i * (2 * radius + spacing);
            canvas.drawCircle(cx, cy, radius, i == selected ? selectedPaint : normalPaint);
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }
}
