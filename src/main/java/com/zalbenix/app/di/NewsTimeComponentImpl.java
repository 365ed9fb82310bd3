/*
 * Dagger component for NewsTimeFragment. initialize chains three objects: a provider that reads
 * the API client from the app component on every get, a HeardLinePresenter provider built on it,
 * and the fragment's members injector built on that; inject passes each fragment to the injector,
 * which fills it from the presenter provider.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.presenter.HeardLinePresenter;
import com.zalbenix.app.presenter.HeardLinePresenterFactory;
import com.zalbenix.app.ui.fragments.NewsTimeFragment;
import com.zalbenix.app.ui.fragments.NewsTimeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsTimeComponentImpl implements NewsTimeFragmentComponent {
  /**
   * Built in initialize and shared with the presenter factory.
   */
  private Provider<ApiClient> apiServiceProvider;

  private Provider<HeardLinePresenter> presenterProvider;

  private MembersInjector<NewsTimeFragment> fragmentInjector;

  private NewsTimeComponentImpl(Builder builder) {
    // build() is the only caller, so builder is never null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Exposes the app component's API client as a provider
    this.apiServiceProvider =
        new Factory() {
          // Captured when initialize runs. build() has already rejected a null component.
          private final AppComponent appComponent = builder.appComponent;

          // Throws NullPointerException with the given message when the app component returns
          // null, so a missing client fails at get() time.
          public ApiClient getApiClient() {
            return Preconditions.checkNotNull(
                appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
          }

          // Raw Factory, so get returns Object; the unchecked assignment to Provider<ApiClient> is
          // what the suppression on initialize covers.
          @Override
          public Object get() {return getApiClient();}
        };

    // Order matters: apiServiceProvider must be assigned before this factory captures it, and this
    // must be assigned before the fragment injector.
    this.presenterProvider =
        HeardLinePresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.fragmentInjector =
        NewsTimeFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(NewsTimeFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException unless appComponent(...) was called first.
     */
    public NewsTimeFragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NewsTimeComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException; build checks only that a value was set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
