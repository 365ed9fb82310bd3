/*
 * Injects a CoinInfoPresenter into QuoationDetailActivity: injectMembers checks the activity,
 * takes a presenter from presenterProvider and lets BaseActivityInjector assign it.
 */
package com.zalbenix.app.ui.activitys;

import com.zalbenix.app.base.BaseActivityInjector;
import com.zalbenix.app.presenter.CoinInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes a CoinInfoPresenter from presenterProvider into a QuoationDetailActivity.
 * BaseActivityInjector does the actual field assignment.
 */
public final class QuotationDetailMembersInjector implements MembersInjector<QuoationDetailActivity> {
  private final Provider<CoinInfoPresenter> presenterProvider;

  public QuotationDetailMembersInjector(Provider<CoinInfoPresenter> presenterProvider) {
    // Checked only when assertions are enabled at run time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuoationDetailActivity> create(Provider<CoinInfoPresenter> presenterProvider) {
    return new QuotationDetailMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuoationDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call; this class keeps no presenter of its own.
    BaseActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
