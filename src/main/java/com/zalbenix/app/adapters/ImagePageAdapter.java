/*
 * Shows a prepared list of ImageViews in a ViewPager. A view is added to the container when its
 * page is needed and removed when the pager drops the page, and the view itself serves as the
 * page's key object.
 */
package com.zalbenix.app.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages that are the given image views themselves.
 */
public class ImagePageAdapter extends PagerAdapter {
    private List<ImageView> pageViews;

    public ImagePageAdapter(List<ImageView> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because instantiateItem returns the view itself, an identity comparison is enough to
        // match a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // A view can have only one parent, so the pager must have removed this one through
        // destroyItem before the same page is instantiated again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
