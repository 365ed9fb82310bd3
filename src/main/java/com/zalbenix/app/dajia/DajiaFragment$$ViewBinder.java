/*
 * Binds the fragment's recycler view, pull-to-refresh layout and sticky header view from the
 * inflated layout, after the base binder has bound its own fields. findRequiredView fails when an
 * id is absent, and castView casts the view to the field's type. The cast at the top relies on the
 * base bind returning the object built by createUnbinder. On unbind, clearFields nulls the base
 * fields first and then these three.
 */
package com.zalbenix.app.dajia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;

public class DajiaFragment$$ViewBinder<T extends DajiaFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    DajiaFragmentUnbinder<T> unbinder = (DajiaFragmentUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.tv_sticky_header_view, "field 'tvStickyHeaderView'");
    target.tvStickyHeaderView = finder.castView(view, R.id.tv_sticky_header_view, "field 'tvStickyHeaderView'");
    return unbinder;
  }

  @Override
  protected DajiaFragmentUnbinder<T> createUnbinder(T target) {
    return new DajiaFragmentUnbinder<>(target);
  }

  protected static class DajiaFragmentUnbinder<T extends DajiaFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected DajiaFragmentUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      target.mRecyclerView = null;
      target.mPtrFrameLayout = null;
      target.tvStickyHeaderView = null;
    }
  }
}
