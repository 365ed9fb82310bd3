/*
 * Dagger members injector for KuaiXunFragment: it keeps one TabKuaiXunPresenter provider and, on
 * each injectMembers call, lets BaseFragmentInjector.injectPresenter set the fragment's presenter
 * from it.
 */
package com.zalbenix.app.ui.fragments;

import com.zalbenix.app.base.BaseFragmentInjector;
import com.zalbenix.app.presenter.TabKuaiXunPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KuaiXunFragment_MembersInjector
  implements MembersInjector<KuaiXunFragment>
{
  private final Provider<TabKuaiXunPresenter> presenterProvider;

  public KuaiXunFragment_MembersInjector(Provider<TabKuaiXunPresenter> presenterProvider)
  {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KuaiXunFragment> create(Provider<TabKuaiXunPresenter> presenterProvider)
  {
    return new KuaiXunFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KuaiXunFragment instance)
  {
    // Injection happens only for a non-null fragment; a null one skips it and ends in
    // NullPointerException.
    if (instance != null)
    {
      BaseFragmentInjector.injectPresenter(instance, this.presenterProvider);
      return;
    }
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
