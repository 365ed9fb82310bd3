/*
 * Binds the quote detail screen's views into the target activity's fields and wires its back
 * button, then undoes both through its own unbinder. bind lets the base binder run first, then
 * looks up each required view by id and casts it to the field's type. The unbinder it returns is
 * the one createUnbinder builds; clearFields later nulls the same fields and detaches the back
 * listener. bind must run before clearFields, because clearFields reads the backView that bind
 * stores.
 */
package com.zalbenix.app.ui.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity$$ViewBinder;

public class QuoationDetailActivity$$ViewBinder<T extends QuoationDetailActivity> extends BaseActivity$$ViewBinder<T> {
    public QuoationDetailActivity$$ViewBinder() {}

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds only as long as super.bind returns the object created by createUnbinder
        // below.
        QuoationDetailUnbinder unbinder = (QuoationDetailUnbinder) super.bind(finder, target, source);
        // findRequiredView throws with the quoted description when the layout lacks the id, so a
        // renamed or removed view fails here at bind time rather than later as a null field.
        target.mTabView = finder.castView(finder.findRequiredView(source, R.id.tl_tab, "field 'mTabView'"), R.id.tl_tab, "field 'mTabView'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
        target.tvConinName = finder.castView(finder.findRequiredView(source, R.id.tv_conin_name, "field 'tvConinName'"), R.id.tv_conin_name, "field 'tvConinName'");
        target.tvConinMarketValue = finder.castView(finder.findRequiredView(source, R.id.tv_conin_market_value, "field 'tvConinMarketValue'"), R.id.tv_conin_market_value, "field 'tvConinMarketValue'");
        target.tvPriceChange24 = finder.castView(finder.findRequiredView(source, R.id.tv_price_change_24, "field 'tvPriceChange24'"), R.id.tv_price_change_24, "field 'tvPriceChange24'");
        target.tvGao24 = finder.castView(finder.findRequiredView(source, R.id.tv_gao_24, "field 'tvGao24'"), R.id.tv_gao_24, "field 'tvGao24'");
        target.tvDi24 = finder.castView(finder.findRequiredView(source, R.id.tv_di_24, "field 'tvDi24'"), R.id.tv_di_24, "field 'tvDi24'");
        target.tvRank = finder.castView(finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'"), R.id.tv_rank, "field 'tvRank'");
        target.tvE24 = finder.castView(finder.findRequiredView(source, R.id.tv_e_24, "field 'tvE24'"), R.id.tv_e_24, "field 'tvE24'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_center, "field 'tvTitle'"), R.id.tv_center, "field 'tvTitle'");
        target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "method 'clickOption'");
        // The view is kept on the unbinder so clearFields can remove the listener set next.
        unbinder.backView = view;
        // The debouncing listener drops clicks that arrive too soon after one already handled,
        // then forwards the tapped view to clickOption.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOption(v);
            }
        });
        return unbinder;
    }

    @Override
    protected QuoationDetailUnbinder<T> createUnbinder(T target) {
        // Returning the subclass unbinder gives bind a backView slot to fill.
        return new QuoationDetailUnbinder<>(target);
    }

    protected static class QuoationDetailUnbinder<T extends QuoationDetailActivity> extends BaseActivity$$ViewBinder.ActivityUnbinder<T> {
        View backView;

        protected QuoationDetailUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Base fields are cleared first, then this screen's own fields; the set nulled here
            // has to match the set assigned in bind.
            super.clearFields(target);
            target.mTabView = null;
            target.mViewPager = null;
            target.tvConinName = null;
            target.tvConinMarketValue = null;
            target.tvPriceChange24 = null;
            target.tvGao24 = null;
            target.tvDi24 = null;
            target.tvRank = null;
            target.tvE24 = null;
            target.tvTitle = null;
            target.tvRight = null;
            // Only the click listener is removed; backView itself keeps its reference.
            this.backView.setOnClickListener(null);
        }
    }
}
