/*
 * Binds each HeardLineBean into one list row: its ISO date becomes the WhenView time, and its view
 * count, rendered title and rounded cover image fill the other views.
 */
package com.zalbenix.app.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.app.R;
import com.zalbenix.app.bean.HeardLineBean;
import com.zalbenix.app.util.DateUtils;
import com.zalbenix.app.util.ImageLoader;
import com.zalbenix.app.widget.WhenView;

public class HeardLineAdapter extends BaseQuickAdapter<HeardLineBean, BaseViewHolder> {

    private Context context;

    /**
     * The caller supplies the row layout, and the context is kept only for the image loader in
     * convert.
     */
    public HeardLineAdapter(int layoutResId, Context context) {
        super(layoutResId);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HeardLineBean item) {

        // The raw date is converted first and only that result is formatted, so formatDate never
        // sees the original ISO string.
        String time = DateUtils.convertIsoToDateTime(item.getDate());
        ((WhenView) helper.getView(R.id.tv_time)).setWhen(DateUtils.formatDate(time));

        helper.setText(R.id.tv_read_num, item.getViews());
        helper.setText(R.id.tv_title, item.getTitle().getRendered());

        ImageLoader.loadRoundedImage(context, item.getPost_thumbnail(), R.drawable.news_img, helper.getView(R.id.img_cover));
    }
}
