/*
 * Fills each R.layout.item_quoation row from a QuoationListBean: a rank badge, the symbol, market
 * value and price in yuan, the 24-hour change, and a click that hands the item to
 * IntentHelper.startQuotationDetail. All of this happens in convert, which runs again for every
 * row that is bound, so every view it touches is set afresh each time.
 */
package com.zalbenix.app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.app.R;
import com.zalbenix.app.bean.QuoationListBean;
import com.zalbenix.app.listener.ThrottledClickListener;
import com.zalbenix.app.util.IntentHelper;
import com.zalbenix.app.util.NumberFormatUtil;

import java.util.List;

public class QuoationListAdapter extends BaseQuickAdapter<QuoationListBean, BaseViewHolder> {

    private Context context;

    public QuoationListAdapter(Context context, List<QuoationListBean> data) {
        super(R.layout.item_quoation, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoationListBean item) {

        // Ranks "1" to "3" each get their own badge background and any other string gets the
        // shared one; a null rank throws here.
        TextView textView = helper.getView(R.id.tv_coin_ranking);
        String rank = item.getRank();
        if (rank.equals("1")) {
            textView.setBackgroundResource(R.drawable.shape_bg_rank_1);
        } else if (rank.equals("2")) {
            textView.setBackgroundResource(R.drawable.shape_bg_rank_2);
        } else if (rank.equals("3")) {
            textView.setBackgroundResource(R.drawable.shape_bg_rank_3);
        } else {
            textView.setBackgroundResource(R.drawable.shape_bg_rank_more);
        }
        // The rank must be an integer string or parseInt throws. Ranks up to 9 get a space on each
        // side, so "7" shows as " 7 ", while "12" shows unchanged.
        if (Integer.parseInt(rank) > 9) {
            helper.setText(R.id.tv_coin_ranking, rank);
        } else {
            String rankStr = " " + rank + " ";
            helper.setText(R.id.tv_coin_ranking, rankStr);
        }

        helper.setText(R.id.tv_coin_name, item.getSymbol());

        // Both money fields are parsed with Double.valueOf, so a non-numeric value throws
        // NumberFormatException before any text is set.
        helper.setText(R.id.tv_macket_value, "¥" + NumberFormatUtil.formatWan(Double.valueOf(item.getMarket_cap_cny()).doubleValue()));

        helper.setText(R.id.tv_new_price, NumberFormatUtil.formatYuan(Double.valueOf(item.getPrice_cny()), true));

        TextView priceView24 = helper.getView(R.id.tv_price_change_24);
        // The sign is read from the text itself: "-2.5" shows as "-2.5%" on the down background,
        // "3.1" as "+3.1%" on the up background, and "0" as "+0%".
        if (item.getPercent_change_24h().contains("-")) {
            priceView24.setBackgroundResource(R.drawable.bg_radius_3_down);
            helper.setText(R.id.tv_price_change_24, item.getPercent_change_24h() + "%");
        } else {
            priceView24.setBackgroundResource(R.drawable.bg_radius_3_up);
            helper.setText(R.id.tv_price_change_24, "+" + item.getPercent_change_24h() + "%");
        }

        // Each bind replaces the row's previous listener, so a recycled row always passes its
        // current item.
        helper.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                IntentHelper.startQuotationDetail(context, item);
            }
        });
    }
}
