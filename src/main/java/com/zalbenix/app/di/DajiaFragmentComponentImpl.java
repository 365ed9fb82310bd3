/*
 * Supplies a DajiaFragment with a KuaiXunPresenter whose ApiClient comes from the parent
 * AppComponent. Builder.appComponent must be called before build. initialize then links the
 * ApiClient provider to KuaiXunPresenterFactory and that presenter provider to
 * DajiaFragmentMembersInjector, and inject runs the injector on the fragment passed in. The
 * component is returned typed as its DajiaFragmentInjector interface.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.dajia.DajiaFragment;
import com.zalbenix.app.dajia.DajiaFragmentMembersInjector;
import com.zalbenix.app.presenter.KuaiXunPresenter;
import com.zalbenix.app.presenter.KuaiXunPresenterFactory;

import dagger.MembersInjector;

public final class DajiaFragmentComponentImpl implements DajiaFragmentInjector {
    private javax.inject.Provider<ApiClient> apiServiceProvider;

    private javax.inject.Provider<KuaiXunPresenter> presenterProvider;

    private MembersInjector<DajiaFragment> injector;

    private DajiaFragmentComponentImpl(Builder builder) {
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
                    // The AppComponent is copied once when this provider is created, so later
                    // Builder changes don't reach it.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiClient get() {
                        // A null ApiClient from the parent becomes a NullPointerException carrying
                        // this message, not a null presenter dependency.
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getApiService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.presenterProvider =
                KuaiXunPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), apiServiceProvider);

        this.injector = DajiaFragmentMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(DajiaFragment dajiaFragment) {
        // Each call injects into the given fragment, and the providers are shared across calls.
        injector.injectMembers(dajiaFragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DajiaFragmentInjector build() {
            // Without an AppComponent, build throws IllegalStateException naming AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DajiaFragmentComponentImpl(this);
        }
    }
}
