/*
 * Binds MainQuotationFragment's view pager and tab layout to the views with matching ids after the
 * base binder's work, and its unbinder nulls both fields after the base clearing. Neither view
 * gets a listener, so the unbinder keeps no views of its own.
 */
package com.zalbenix.app.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;
import com.zalbenix.app.base.BaseFragment$$ViewBinder.FragmentUnbinder;

public class MainQuotationFragment$$ViewBinder<T extends MainQuotationFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    MainQuotationFragmentUnbinder unbinder = (MainQuotationFragmentUnbinder) super.bind(finder, target, source);

    View view;
    // Both lookups are required, so a layout missing either id fails at bind time.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tl_tab, "field 'mTabView'");
    target.mTabView = finder.castView(view, R.id.tl_tab, "field 'mTabView'");
    return unbinder;
  }

  @Override protected MainQuotationFragmentUnbinder<T> createUnbinder(T target) {
    return new MainQuotationFragmentUnbinder<T>(target);
  }

  protected static class MainQuotationFragmentUnbinder<T extends MainQuotationFragment> extends FragmentUnbinder<T> {
    protected MainQuotationFragmentUnbinder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      super.clearFields(target);

      target.mViewPager = null;
      target.mTabView = null;
    }
  }
}
