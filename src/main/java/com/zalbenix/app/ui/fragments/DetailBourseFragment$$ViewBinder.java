/*
 * Binds the exchange-list fragment's RecyclerView and pull-to-refresh layout onto its fields,
 * after the base binder's own bindings, and clears them on unbind. bind treats the result of
 * super.bind as this class's unbinder, which is the type createUnbinder returns here.
 */
package com.zalbenix.app.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;

public class DetailBourseFragment$$ViewBinder<T extends DetailBourseFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DetailBourseFragmentUnbinder unbinder = (DetailBourseFragmentUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field text if the layout has no view with this id, so
    // renaming the id in the layout breaks binding here.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'");
    return unbinder;
  }

  @Override
  protected DetailBourseFragmentUnbinder<T> createUnbinder(T target) {
    return new DetailBourseFragmentUnbinder<T>(target);
  }

  protected static class DetailBourseFragmentUnbinder<T extends DetailBourseFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected DetailBourseFragmentUnbinder(T target) {
      super(target);
    }

    /**
     * The base fields are cleared first, then both view references are dropped so the fragment
     * keeps no views after unbind.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);

      target.mRecyclerView = null;
      target.mPtrFrameLayout = null;
    }
  }
}
