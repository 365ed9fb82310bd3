/*
 * Supplies a QuoationOptionalFragment with its presenter: injectMembers passes the fragment and
 * the stored QuotationListPresenter provider to BaseFragmentInjector.injectPresenter. The static
 * create method is only a shorthand for the constructor.
 */
package com.zalbenix.app.ui.fragments;

import com.zalbenix.app.base.BaseFragmentInjector;
import com.zalbenix.app.presenter.QuotationListPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class QuoationOptionalFragmentMembersInjector implements MembersInjector<QuoationOptionalFragment> {
  private final Provider<QuotationListPresenter> presenterProvider;

  public QuoationOptionalFragmentMembersInjector(
      Provider<QuotationListPresenter> presenterProvider) {
    // The assert only fires when assertions are enabled; without them a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuoationOptionalFragment> create(
      Provider<QuotationListPresenter> presenterProvider) {
    return new QuoationOptionalFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuoationOptionalFragment instance) {
    // A null fragment fails here with a message, before any injection is tried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
