/*
 * Binds MainPageNewsFragment's view pager and sliding tab strip to the views with matching ids
 * after the base binder's work, and its unbinder nulls both fields after the base clearing.
 * Neither view gets a listener, so the unbinder keeps no views of its own.
 */
package com.zalbenix.app.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;
import com.zalbenix.app.base.BaseFragment$$ViewBinder.FragmentUnbinder;

public class MainPageNewsFragment$$ViewBinder<T extends MainPageNewsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    MainPageNewsFragmentUnbinder unbinder = (MainPageNewsFragmentUnbinder) super.bind(finder, target, source);

    View view;
    // Both lookups are required, so a layout missing either id fails at bind time.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.SlidingTabLayout, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = finder.castView(view, R.id.SlidingTabLayout, "field 'mSlidingTabLayout'");
    return unbinder;
  }

  @Override protected MainPageNewsFragmentUnbinder<T> createUnbinder(T target) {
    return new MainPageNewsFragmentUnbinder<T>(target);
  }

  protected static class MainPageNewsFragmentUnbinder<T extends MainPageNewsFragment> extends FragmentUnbinder<T> {
    protected MainPageNewsFragmentUnbinder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      super.clearFields(target);

      target.mViewpager = null;
      target.mSlidingTabLayout = null;
    }
  }
}
