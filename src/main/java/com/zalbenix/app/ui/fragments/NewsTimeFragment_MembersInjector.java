/*
 * Dagger members injector used to set NewsTimeFragment's HeardLinePresenter: the provider from
 * create is kept final and handed, with the fragment, to BaseFragmentInjector.injectPresenter on
 * each injectMembers call.
 */
package com.zalbenix.app.ui.fragments;

import com.zalbenix.app.base.BaseFragmentInjector;
import com.zalbenix.app.presenter.HeardLinePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsTimeFragment_MembersInjector
  implements MembersInjector<NewsTimeFragment>
{
  private final Provider<HeardLinePresenter> presenterProvider;

  public NewsTimeFragment_MembersInjector(Provider<HeardLinePresenter> presenterProvider)
  {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsTimeFragment> create(Provider<HeardLinePresenter> presenterProvider)
  {
    return new NewsTimeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsTimeFragment instance)
  {
    // Only a non-null fragment is injected; null falls through to the NullPointerException
    // instead.
    if (instance != null)
    {
      BaseFragmentInjector.injectPresenter(instance, this.presenterProvider);
      return;
    }
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
