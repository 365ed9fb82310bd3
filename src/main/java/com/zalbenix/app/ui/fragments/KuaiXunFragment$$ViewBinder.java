/*
 * Binds the list, pull-to-refresh layout and sticky header text of KuaiXunFragment by resource id,
 * after the base fragment's views, and returns an unbinder that nulls all three fields.
 */
package com.zalbenix.app.ui.fragments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;

public class KuaiXunFragment$$ViewBinder<T extends KuaiXunFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast relies on super.bind returning the unbinder made by the createUnbinder override
    // below.
    KuaiXunUnbinder unbinder = (KuaiXunUnbinder) super.bind(finder, target, source);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mPtrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'"), R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'");
    // findRequiredView makes the sticky header view mandatory in the layout; the fragment's scroll
    // listener reads it without a null check.
    target.tvStickyHeaderView = finder.castView(finder.findRequiredView(source, R.id.tv_sticky_header_view, "field 'tvStickyHeaderView'"), R.id.tv_sticky_header_view, "field 'tvStickyHeaderView'");
    return unbinder;
  }

  @Override protected KuaiXunUnbinder<T> createUnbinder(T target) {
    return new KuaiXunUnbinder<T>(target);
  }

  protected static class KuaiXunUnbinder<T extends KuaiXunFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected KuaiXunUnbinder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      super.clearFields(target);
      target.mRecyclerView = null;
      // Nulling the refresh layout also ends the fragment's auto-refresh loop, which checks this
      // field before reposting itself.
      target.mPtrFrameLayout = null;
      target.tvStickyHeaderView = null;
    }
  }
}
