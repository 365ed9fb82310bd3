package com.zalbenix.app.ui.fragments;

import com.zalbenix.app.base.BaseFragmentInjector;
import com.zalbenix.app.presenter.ChartsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes a ChartsPresenter from presenterProvider into a DetailChartsFragment.
 * BaseFragmentInjector does the actual field assignment.
 */
public final class DetailChartsFragment_MembersInjector
    implements MembersInjector<DetailChartsFragment> {
  private final Provider<ChartsPresenter> presenterProvider;

  public DetailChartsFragment_MembersInjector(Provider<ChartsPresenter> presenterProvider) {
    // Asserts run only when enabled, so a null provider is normally not caught here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailChartsFragment> create(
      Provider<ChartsPresenter> presenterProvider) {
    return new DetailChartsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailChartsFragment instance) {
    // A null target is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
