/*
 * Binds each market row, a list of strings, into the item view, which is a horizontal
 * LinearLayout, and creates one TextView per string on demand. Columns are rebuilt only when the
 * number of strings differs from the number of children. Rows of equal width therefore reuse their
 * TextViews, and only their text changes.
 */
package com.zalbenix.app.adapters;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.app.R;

import java.util.List;

/**
 * A market row per item: each string of the row in its own equally wide column of the row layout.
 */
public class CoinRankingAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    public CoinRankingAdapter(List<List<String>> data) {
        super(R.layout.item_coin_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        // The cast relies on item_coin_ranking having a LinearLayout as its root view.
        LinearLayout row = (LinearLayout) helper.itemView;
        // A recycled row keeps its columns when the next row has as many strings.
        if (row.getChildCount() != item.size()) {
            row.removeAllViews();
            for (int i = 0; i < item.size(); i++) {
                TextView column = new TextView(row.getContext());
                column.setGravity(Gravity.CENTER);
                column.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                column.setTextColor(ContextCompat.getColor(row.getContext(), R.color.color_333));
                // A width of 0 with weight 1 gives every column an equal share of the row; for
                // example, four strings give four quarter-width columns.
                row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        // After the check above the row has exactly item.size() children, so every index here has
        // a view.
        for (int i = 0; i < item.size(); i++) {
            ((TextView) row.getChildAt(i)).setText(item.get(i));
        }
    }
}
