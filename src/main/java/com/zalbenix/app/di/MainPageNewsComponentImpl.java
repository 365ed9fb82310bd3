package com.zalbenix.app.di;

import com.zalbenix.app.presenter.ChannelPresenter;
import com.zalbenix.app.presenter.ChannelPresenterFactory;
import com.zalbenix.app.ui.fragments.MainPageNewsFragment;
import com.zalbenix.app.ui.fragments.MainPageNewsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires MainPageNewsFragment to a ChannelPresenter provider. Each component instance builds its
 * own provider chain.
 */
public final class MainPageNewsComponentImpl implements MainPageNewsFragmentComponent {
  private Provider<ChannelPresenter> modelProvider;

  private MembersInjector<MainPageNewsFragment> fragmentInjector;

  private MainPageNewsComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * The presenter factory gets a no-op members injector, so the presenter receives only what its
   * factory passes in.
   */
  private void initialize(final Builder builder) {
    this.modelProvider = ChannelPresenterFactory.create(MembersInjectors.noOp());

    this.fragmentInjector = MainPageNewsFragment_MembersInjector.create(modelProvider);
  }

  @Override
  public void inject(MainPageNewsFragment fragment) {
    // Every call fills the fragment's injected fields from modelProvider again.
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when setAppModule was never called.
     */
    public MainPageNewsFragmentComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MainPageNewsComponentImpl(this);
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
