/*
 * Injects MainActivity the same way with a VersionPresenter: injectMembers takes one from
 * presenterProvider, and BaseActivityInjector assigns it.
 */
package com.zalbenix.app.ui.activitys;

import com.zalbenix.app.base.BaseActivityInjector;
import com.zalbenix.app.version.VersionPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes a VersionPresenter from presenterProvider into a MainActivity. BaseActivityInjector does
 * the actual field assignment.
 */
public final class MainMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<VersionPresenter> presenterProvider;

  public MainMembersInjector(Provider<VersionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Does the same as calling the constructor.
   */
  public static MembersInjector<MainActivity> create(Provider<VersionPresenter> presenterProvider) {
    return new MainMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity throws before presenterProvider is asked, so no presenter is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
