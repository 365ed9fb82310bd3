/*
 * Wires a ChartsPresenter into a DetailChartsWebFragment through the injector from
 * DetailChartsFragment_MembersInjector. A parent AppComponent is required, and Builder.build
 * refuses to run without one. initialize builds the ApiClient provider first, then the presenter
 * provider that depends on it, then the injector that depends on the presenter. The result is
 * exposed only as a DetailChartsFragmentInjector.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.presenter.ChartsPresenter;
import com.zalbenix.app.presenter.ChartsPresenterFactory;
import com.zalbenix.app.ui.fragments.DetailChartsWebFragment;
import com.zalbenix.app.ui.fragments.DetailChartsFragment_MembersInjector;

import dagger.MembersInjector;

/**
 * Supplies DetailChartsWebFragment with a ChartsPresenter. Each ApiClient request is fetched again
 * from AppComponent.getApiService(), not kept here.
 */
public final class DetailChartsFragmentComponentImpl implements DetailChartsFragmentInjector {
    private javax.inject.Provider<ApiClient> apiServiceProvider;

    private javax.inject.Provider<ChartsPresenter> presenterProvider;

    private MembersInjector<DetailChartsWebFragment> injector;

    private DetailChartsFragmentComponentImpl(Builder builder) {
        // Only Builder.build calls this constructor, after its own null check on appComponent.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.apiServiceProvider =
                new dagger.internal.Factory<ApiClient>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiClient get() {
                        // If the parent hands back null, checkNotNull throws NullPointerException
                        // with this message at the moment a presenter is requested.
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getApiService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.presenterProvider =
                ChartsPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), apiServiceProvider);

        // The injector is built last because its create call needs presenterProvider.
        this.injector = DetailChartsFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(DetailChartsWebFragment detailChartsFragment) {
        injector.injectMembers(detailChartsFragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null AppComponent fails here with NullPointerException.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DetailChartsFragmentInjector build() {
            // build throws IllegalStateException when appComponent was never called, before any
            // provider is created.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DetailChartsFragmentComponentImpl(this);
        }
    }
}
