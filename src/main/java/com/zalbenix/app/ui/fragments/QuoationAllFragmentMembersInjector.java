/*
 * Supplies a QuoationAllFragment with its presenter: when injectMembers runs, the fragment and the
 * stored QuotationPresenter provider are passed together to BaseFragmentInjector.injectPresenter.
 */
package com.zalbenix.app.ui.fragments;

import com.zalbenix.app.base.BaseFragmentInjector;
import com.zalbenix.app.presenter.QuotationPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class QuoationAllFragmentMembersInjector implements MembersInjector<QuoationAllFragment> {
  private final Provider<QuotationPresenter> presenterProvider;

  public QuoationAllFragmentMembersInjector(Provider<QuotationPresenter> presenterProvider) {
    // The assert only fires when the JVM runs with assertions enabled; otherwise a null provider
    // is accepted and stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuoationAllFragment> create(
      Provider<QuotationPresenter> presenterProvider) {
    return new QuoationAllFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuoationAllFragment instance) {
    // A null fragment is rejected at once, before the provider is handed to BaseFragmentInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
