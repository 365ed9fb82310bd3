/*
 * Binds the RecyclerView and pull-to-refresh layout of HeardLineFragment by resource id, after the
 * views the base fragment binder handles, and returns an unbinder that nulls those two fields
 * again.
 */
package com.zalbenix.app.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;

public class HeardLineFragment$$ViewBinder<T extends HeardLineFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast relies on super.bind returning the unbinder made by the createUnbinder override
    // below.
    HeardLineUnbinder unbinder = (HeardLineUnbinder) super.bind(finder, target, source);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mPtrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'"), R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'");
    return unbinder;
  }

  @Override protected HeardLineUnbinder<T> createUnbinder(T target) {
    return new HeardLineUnbinder<T>(target);
  }

  protected static class HeardLineUnbinder<T extends HeardLineFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected HeardLineUnbinder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      // Base fields are cleared first, then the two views added here.
      super.clearFields(target);
      target.mRecyclerView = null;
      target.mPtrFrameLayout = null;
    }
  }
}
