/*
 * Dagger members injector for DetailChartsWebFragment, whose presenter provider is fixed at
 * construction and reused by every injectMembers call.
 */
package com.zalbenix.app.ui.fragments;

import com.zalbenix.app.base.BaseFragmentInjector;
import com.zalbenix.app.presenter.ChartsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes a ChartsPresenter from presenterProvider into a DetailChartsWebFragment.
 * BaseFragmentInjector does the actual field assignment.
 */
public final class DetailChartsFragment_MembersInjector
    implements MembersInjector<DetailChartsWebFragment> {
  private final Provider<ChartsPresenter> presenterProvider;

  public DetailChartsFragment_MembersInjector(Provider<ChartsPresenter> presenterProvider) {
    // Only checked when JVM assertions are on; otherwise null is stored unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailChartsWebFragment> create(
      Provider<ChartsPresenter> presenterProvider) {
    return new DetailChartsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailChartsWebFragment instance) {
    // A null target is refused with NullPointerException before the provider is touched, so
    // BaseFragmentInjector is reached only with a real fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
