/*
 * ButterKnife view binder for NewsTimeFragment: bind lets the base binder bind first, then finds
 * the recycler view, pull-to-refresh frame and top title row by id in source and writes them into
 * the fragment's fields. The unbinder made by createUnbinder later nulls the same three fields.
 */
package com.zalbenix.app.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;


public class NewsTimeFragment$$ViewBinder<T extends NewsTimeFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // super.bind obtains its unbinder through createUnbinder below, which is why the cast to
        // NewsTimeFragmentUnbinder holds.
        NewsTimeFragmentUnbinder unbinder = (NewsTimeFragmentUnbinder) super.bind(finder, target, source);
        // findRequiredView throws when an id is missing from the layout, so each of these ids must
        // exist in the fragment's layout.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mPtrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'"), R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'");
        target.ll_top_title = finder.castView(finder.findRequiredView(source, R.id.ll_top_title, "field 'll_top_title'"), R.id.ll_top_title, "field 'll_top_title'");
        return unbinder;
    }

    @Override
    protected NewsTimeFragmentUnbinder<T> createUnbinder(T target) {
        return new NewsTimeFragmentUnbinder<>(target);
    }
    protected static class NewsTimeFragmentUnbinder<T extends NewsTimeFragment> extends FragmentUnbinder<T> {
        protected NewsTimeFragmentUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Base fields go first, then the three set in bind, so no bound view stays referenced
            // after unbinding.
            super.clearFields(target);

            target.mRecyclerView = null;
            target.mPtrFrameLayout = null;
            target.ll_top_title = null;
        }
    }
}
