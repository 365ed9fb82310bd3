/*
 * Adds nothing to ViewPager and only exposes the two-argument constructor that layout inflation
 * uses.
 */
package com.zalbenix.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The channel pager of the news page; it pages like a plain ViewPager.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
