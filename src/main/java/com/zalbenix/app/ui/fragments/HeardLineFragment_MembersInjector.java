/*
 * Dagger members injector that puts a BannerPresenter into a HeardLineFragment by way of
 * BaseFragmentInjector.injectPresenter, using the provider given to create or the constructor.
 */
package com.zalbenix.app.ui.fragments;

import com.zalbenix.app.base.BaseFragmentInjector;
import com.zalbenix.app.presenter.BannerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HeardLineFragment_MembersInjector
  implements MembersInjector<HeardLineFragment>
{
  private final Provider<BannerPresenter> presenterProvider;

  public HeardLineFragment_MembersInjector(Provider<BannerPresenter> presenterProvider)
  {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HeardLineFragment> create(Provider<BannerPresenter> presenterProvider)
  {
    return new HeardLineFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HeardLineFragment instance)
  {
    // The non-null case injects and returns early; only a null fragment falls through to the
    // NullPointerException below.
    if (instance != null)
    {
      BaseFragmentInjector.injectPresenter(instance, this.presenterProvider);
      return;
    }
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
