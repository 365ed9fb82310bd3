/*
 * Dagger members injector for MainPageNewsFragment that stores one ChannelPresenter provider and,
 * for each injectMembers call, delegates the presenter assignment to
 * BaseFragmentInjector.injectPresenter.
 */
package com.zalbenix.app.ui.fragments;

import com.zalbenix.app.base.BaseFragmentInjector;
import com.zalbenix.app.presenter.ChannelPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainPageNewsFragment_MembersInjector
  implements MembersInjector<MainPageNewsFragment>
{
  private final Provider<ChannelPresenter> presenterProvider;

  public MainPageNewsFragment_MembersInjector(Provider<ChannelPresenter> presenterProvider)
  {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainPageNewsFragment> create(Provider<ChannelPresenter> presenterProvider)
  {
    return new MainPageNewsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainPageNewsFragment instance)
  {
    // A null fragment never reaches BaseFragmentInjector; it drops to the NullPointerException
    // after the if block.
    if (instance != null)
    {
      BaseFragmentInjector.injectPresenter(instance, this.presenterProvider);
      return;
    }
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
