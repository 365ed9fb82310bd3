/*
 * Injects MyInfoActivity's UploadPresenter: each injectMembers call takes a presenter from
 * presenterProvider and hands the pair to BaseActivityInjector.
 */
package com.zalbenix.app.ui.activitys;

import com.zalbenix.app.base.BaseActivityInjector;
import com.zalbenix.app.presenter.UploadPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes a UploadPresenter from presenterProvider into a MyInfoActivity. BaseActivityInjector does
 * the actual field assignment.
 */
public final class MyInfoMembersInjector implements MembersInjector<MyInfoActivity> {
  /**
   * The provider's scope decides whether each call gets a new UploadPresenter or a shared one.
   */
  private final Provider<UploadPresenter> presenterProvider;

  public MyInfoMembersInjector(Provider<UploadPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyInfoActivity> create(Provider<UploadPresenter> presenterProvider) {
    return new MyInfoMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs only after the null check, so BaseActivityInjector always receives a non-null activity.
    BaseActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
