/*
 * ButterKnife view binder for QuoationOptionalFragment: besides the recycler view and
 * pull-to-refresh frame it binds tv_add_optional both as a field and as the click source for
 * clickOption. The clicked view is kept in the unbinder so clearFields can take the listener off
 * before the fields are nulled.
 */
package com.zalbenix.app.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;

public class QuoationOptionalFragment$$ViewBinder<T extends QuoationOptionalFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        QuoationOptionalFragmentUnbinder unbinder = (QuoationOptionalFragmentUnbinder) super.bind(finder, target, source);
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mPtrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'"), R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'");
        // One lookup serves both the field and the click handler, which is why the description
        // names both uses.
        View view = finder.findRequiredView(source, R.id.tv_add_optional, "field 'tvAddOptional' and method 'clickOption'");
        target.tvAddOptional = finder.castView(view, R.id.tv_add_optional, "field 'tvAddOptional'");
        unbinder.clickView = view;
        // ButterKnife's debouncing listener drops a click that follows the previous one too
        // closely, so a quick double tap calls clickOption once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOption(v);
            }
        });
        return unbinder;
    }

    @Override
    protected QuoationOptionalFragmentUnbinder<T> createUnbinder(T target) {
        return new QuoationOptionalFragmentUnbinder<>(target);
    }
    protected static class QuoationOptionalFragmentUnbinder<T extends QuoationOptionalFragment> extends FragmentUnbinder<T> {
        View clickView;
        protected QuoationOptionalFragmentUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            super.clearFields(target);

            target.mRecyclerView = null;
            target.mPtrFrameLayout = null;
            // Uses clickView, not target.tvAddOptional, so the listener is removed through a
            // reference this unbinder owns.
            clickView.setOnClickListener(null);

            target.tvAddOptional = null;
        }
    }
}
