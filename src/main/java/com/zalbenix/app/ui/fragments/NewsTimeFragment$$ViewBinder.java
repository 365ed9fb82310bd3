package com.zalbenix.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds NewsTimeFragment's three views after the base binder has bound its own. Every id is
 * required, so a layout missing one of them fails at bind time.
 */
public class NewsTimeFragment$$ViewBinder<T extends NewsTimeFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // super.bind obtains its unbinder through createUnbinder below, which is why the cast to
        // Unbinder2 holds.
        Unbinder2 unbinder = (Unbinder2) super.bind(finder, target, source);
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mPtrFrameLayout = (PtrFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'"), R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'");
        target.ll_top_title = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_top_title, "field 'll_top_title'"), R.id.ll_top_title, "field 'll_top_title'");
        return unbinder;
    }

    @Override
    protected Unbinder2<T> createUnbinder(T target) {
        return new Unbinder2<>(target);
    }
    protected static class Unbinder2<T extends NewsTimeFragment> extends FragmentUnbinder<T> {
        protected Unbinder2(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            super.clearFields(target);

            // Dropping the view references keeps the fragment from holding an old view hierarchy
            // after unbind.
            target.mRecyclerView = null;
            target.mPtrFrameLayout = null;
            target.ll_top_title = null;
        }
    }
}
