/*
 * Gives LoginActivity its presenter: the Dagger component calls injectMembers with the activity,
 * and a LoginPresenter taken from the provider is written into it through BaseActivityInjector.
 */
package com.zalbenix.app.ui.activitys;

import com.zalbenix.app.base.BaseActivityInjector;
import com.zalbenix.app.presenter.LoginPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes a LoginPresenter from presenterProvider into a LoginActivity. BaseActivityInjector does
 * the actual field assignment.
 */
public final class LoginMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginMembersInjector(Provider<LoginPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored as it
    // is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
    return new LoginMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Rejects a null activity before any presenter is fetched from the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
