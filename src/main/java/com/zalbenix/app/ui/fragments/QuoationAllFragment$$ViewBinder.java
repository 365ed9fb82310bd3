/*
 * ButterKnife view binder for QuoationAllFragment that binds the recycler view and the
 * pull-to-refresh frame after the base binder's own binding, and whose unbinder clears both fields
 * again.
 */
package com.zalbenix.app.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;
import com.zalbenix.app.wxapi.ParallaxPtrFrameLayout;

public class QuoationAllFragment$$ViewBinder<T extends QuoationAllFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast holds because super.bind builds its unbinder through the createUnbinder
        // override below.
        QuoationAllFragmentUnbinder unbinder = (QuoationAllFragmentUnbinder) super.bind(finder, target, source);
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        // castView takes its target type from the field, here ParallaxPtrFrameLayout, and fails if
        // the found view is of another class.
        target.mPtrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'"), R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'");
        return unbinder;
    }

    @Override
    protected QuoationAllFragmentUnbinder<T> createUnbinder(T target) {
        return new QuoationAllFragmentUnbinder<>(target);
    }
    protected static class QuoationAllFragmentUnbinder<T extends QuoationAllFragment> extends FragmentUnbinder<T> {
        protected QuoationAllFragmentUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Base class fields are cleared first, then the two fields bound here.
            super.clearFields(target);

            target.mRecyclerView = null;
            target.mPtrFrameLayout = null;
        }
    }
}
