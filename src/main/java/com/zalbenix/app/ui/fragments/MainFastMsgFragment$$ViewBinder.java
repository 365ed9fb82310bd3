/*
 * Binds the ViewPager and TabLayout of MainFastMsgFragment by resource id, after the base
 * fragment's views, and returns an unbinder that nulls both fields.
 */
package com.zalbenix.app.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;

public class MainFastMsgFragment$$ViewBinder<T extends MainFastMsgFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast relies on super.bind returning the unbinder made by the createUnbinder override
    // below.
    MainFastMsgUnbinder unbinder = (MainFastMsgUnbinder) super.bind(finder, target, source);
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.mTabView = finder.castView(finder.findRequiredView(source, R.id.tl_tab, "field 'mTabView'"), R.id.tl_tab, "field 'mTabView'");
    return unbinder;
  }

  @Override protected MainFastMsgUnbinder<T> createUnbinder(T target) {
    return new MainFastMsgUnbinder<T>(target);
  }

  protected static class MainFastMsgUnbinder<T extends MainFastMsgFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected MainFastMsgUnbinder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      // The base fields are cleared before the two added here.
      super.clearFields(target);
      target.mViewPager = null;
      target.mTabView = null;
    }
  }
}
