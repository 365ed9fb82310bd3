/*
 * Gives a DetailBourseFragment a CoinBoursePresenter built on the ApiClient of a parent
 * AppComponent. The component can only be constructed through Builder: set appComponent first,
 * then call build. build runs initialize, which chains the ApiClient provider,
 * CoinBoursePresenterFactory and DetailBourseFragment_MembersInjector in that order, since each
 * takes the one before. inject hands the fragment to that injector.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.presenter.CoinBoursePresenter;
import com.zalbenix.app.presenter.CoinBoursePresenterFactory;
import com.zalbenix.app.ui.fragments.DetailBourseFragment;
import com.zalbenix.app.ui.fragments.DetailBourseFragment_MembersInjector;

import dagger.MembersInjector;

public final class DetailBourseFragmentComponentImpl implements DetailBourseFragmentInjector {
    private javax.inject.Provider<ApiClient> apiServiceProvider;

    private javax.inject.Provider<CoinBoursePresenter> presenterProvider;

    private MembersInjector<DetailBourseFragment> injector;

    private DetailBourseFragmentComponentImpl(Builder builder) {
        // The assert runs only with assertions enabled, and build always passes a non-null
        // builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The ApiClient is not stored; each get calls getApiService on the parent again.
        this.apiServiceProvider =
                new dagger.internal.Factory<ApiClient>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiClient get() {
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getApiService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The factory receives a do-nothing members injector together with the ApiClient provider.
        this.presenterProvider =
                CoinBoursePresenterFactory.create(dagger.internal.MembersInjectors.noOp(), apiServiceProvider);

        this.injector = DetailBourseFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(DetailBourseFragment detailBourseFragment) {
        injector.injectMembers(detailBourseFragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * checkNotNull rejects a null argument immediately, so build can only find appComponent
         * unset if this call was skipped.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DetailBourseFragmentInjector build() {
            // That skipped call shows up here as an IllegalStateException.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DetailBourseFragmentComponentImpl(this);
        }
    }
}
