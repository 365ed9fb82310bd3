/*
 * Dagger members injector that supplies MainMineFragment with a UserPresenter: the provider passed
 * to create is stored once, and injectMembers hands it with the fragment to
 * BaseFragmentInjector.injectPresenter.
 */
package com.zalbenix.app.ui.fragments;

import com.zalbenix.app.base.BaseFragmentInjector;
import com.zalbenix.app.presenter.UserPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainMineFragment_MembersInjector
  implements MembersInjector<MainMineFragment>
{
  private final Provider<UserPresenter> presenterProvider;

  public MainMineFragment_MembersInjector(Provider<UserPresenter> presenterProvider)
  {
    // Active only with JVM assertions enabled, so a null provider can otherwise be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainMineFragment> create(Provider<UserPresenter> presenterProvider)
  {
    return new MainMineFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainMineFragment instance)
  {
    if (instance != null)
    {
      BaseFragmentInjector.injectPresenter(instance, this.presenterProvider);
      return;
    }
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
