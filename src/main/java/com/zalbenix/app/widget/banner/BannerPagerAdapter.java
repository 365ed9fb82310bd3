/*
 * Reports PAGE_COUNT pages when there is at least one URL and none otherwise. instantiateItem maps
 * a page to a picture by position modulo the list size, so with 3 URLs page 7 shows picture 1.
 * Each page is a new ImageView, added to the container here and removed in destroyItem. Its click
 * handler captures the picture index and looks up the link only when tapped.
 */
package com.zalbenix.app.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbenix.app.R;
import com.zalbenix.app.util.ImageLoader;

import java.util.List;

/**
 * Endless banner pages: PAGE_COUNT pages cycling over the image URLs, so page i shows picture
 * i % size. A tap reports the picture's index and its link.
 */
public class BannerPagerAdapter extends PagerAdapter {
    /**
     * The pager wraps back to page 0 after the last of these pages.
     */
    private static final int PAGE_COUNT = 10000;
    private Context context;
    private List<String> imageUrls;
    private List<String> linkUrls;
    private OnBannerItemClickListener onBannerItemClickListener;

    public BannerPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setLinkUrls(List<String> linkUrls) {
        this.linkUrls = linkUrls;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.onBannerItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null or empty list keeps instantiateItem from ever being called with a
        // zero divisor.
        return imageUrls == null || imageUrls.isEmpty() ? 0 : PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object that instantiateItem returns is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int index = position % imageUrls.size();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImageWithPlaceholder(context, imageUrls.get(index), R.drawable.news_img, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    // Links are read at tap time and matched to pictures by index, so a shorter or
                    // absent link list gives null for the remaining pictures.
                    String link = linkUrls != null && index < linkUrls.size() ? linkUrls.get(index) : null;
                    onBannerItemClickListener.onItemClick(index, link);
                }
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem returned, so it is removed directly.
        container.removeView((View) object);
    }

    /**
     * New URLs rebuild every page on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int pos, String url);
    }
}
