/*
 * Dagger members injector that gives a DetailBourseFragment its CoinBoursePresenter. The provider
 * is fixed when create or the constructor runs, and each injectMembers call passes the fragment
 * with that provider to BaseFragmentInjector.injectPresenter, which writes the field.
 */
package com.zalbenix.app.ui.fragments;

import com.zalbenix.app.base.BaseFragmentInjector;
import com.zalbenix.app.presenter.CoinBoursePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DetailBourseFragment_MembersInjector
    implements MembersInjector<DetailBourseFragment> {
  private final Provider<CoinBoursePresenter> presenterProvider;

  public DetailBourseFragment_MembersInjector(Provider<CoinBoursePresenter> presenterProvider) {
    // Checked only when JVM assertions are on; otherwise a null provider is kept as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailBourseFragment> create(
      Provider<CoinBoursePresenter> presenterProvider) {
    return new DetailBourseFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailBourseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
