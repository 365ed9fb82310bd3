/*
 * Implements Dagger's MembersInjector for ChangeUserNameActivity. It keeps one presenter provider,
 * and each injectMembers call pulls one presenter from that provider and writes it into the
 * activity.
 */
package com.zalbenix.app.ui.activitys;

import com.zalbenix.app.base.BaseActivityInjector;
import com.zalbenix.app.presenter.UploadPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes a UploadPresenter from presenterProvider into a ChangeUserNameActivity.
 * BaseActivityInjector does the actual field assignment.
 */
public final class ChangeUserNameMembersInjector implements MembersInjector<ChangeUserNameActivity> {
  private final Provider<UploadPresenter> presenterProvider;

  public ChangeUserNameMembersInjector(Provider<UploadPresenter> presenterProvider) {
    // Java assertions are off unless enabled, so this line does not normally reject a null
    // provider.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns a new injector on each call, all sharing the same provider.
   */
  public static MembersInjector<ChangeUserNameActivity> create(Provider<UploadPresenter> presenterProvider) {
    return new ChangeUserNameMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeUserNameActivity instance) {
    // Checked explicitly, so a null target fails here with a clear message rather than inside the
    // helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helper's generic signature requires ChangeUserNameActivity to be a BaseActivity of
    // UploadPresenter, and the compiler checks that.
    BaseActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
