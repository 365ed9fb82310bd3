/*
 * Dagger component for MainPageNewsFragment: the builder must receive the app component,
 * initialize builds a ChannelPresenter provider that needs no dependencies, wraps it in the
 * fragment's members injector, and inject hands each fragment to that injector.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.presenter.ChannelPresenter;
import com.zalbenix.app.presenter.ChannelPresenterFactory;
import com.zalbenix.app.ui.fragments.MainPageNewsFragment;
import com.zalbenix.app.ui.fragments.MainPageNewsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainPageNewsComponentImpl implements MainPageNewsFragmentComponent {
  private Provider<ChannelPresenter> presenterProvider;

  private MembersInjector<MainPageNewsFragment> fragmentInjector;

  /**
   * Only reachable through Builder.build, which guarantees appComponent is set.
   */
  private MainPageNewsComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The no-op members injector means the presenter gets no field injection after construction.
    this.presenterProvider = ChannelPresenterFactory.create(MembersInjectors.noOp());

    this.fragmentInjector = MainPageNewsFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(MainPageNewsFragment fragment) {
    // Every call fills the fragment's injected fields from presenterProvider again.
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when appComponent(...) was never called.
     */
    public MainPageNewsFragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MainPageNewsComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException on null, so a null argument fails here rather
      // than in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
