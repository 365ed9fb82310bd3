/*
 * Provides a KuaiXunFragment with a TabKuaiXunPresenter tied to the ApiClient of a parent
 * AppComponent. Builder.appComponent must come before build. The private constructor calls
 * initialize, which creates the ApiClient provider, passes it to TabKuaiXunPresenterFactory, and
 * passes that presenter provider to KuaiXunFragment_MembersInjector. inject then applies the
 * stored injector to each fragment passed in.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.presenter.TabKuaiXunPresenter;
import com.zalbenix.app.presenter.TabKuaiXunPresenterFactory;
import com.zalbenix.app.ui.fragments.KuaiXunFragment;
import com.zalbenix.app.ui.fragments.KuaiXunFragment_MembersInjector;

import dagger.MembersInjector;

public final class KuaiXunFragmentComponentImpl implements KuaiXunFragmentInjector {

    private javax.inject.Provider<ApiClient> apiServiceProvider;

    private javax.inject.Provider<TabKuaiXunPresenter> presenterProvider;

    private MembersInjector<KuaiXunFragment> injector;

    private KuaiXunFragmentComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // This anonymous Factory forwards every get to AppComponent.getApiService and caches
        // nothing itself.
        this.apiServiceProvider =
                new dagger.internal.Factory<ApiClient>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiClient get() {
                        // A null result throws NullPointerException with the message shown instead
                        // of being returned.
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getApiService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The presenter factory gets a do-nothing members injector and the ApiClient provider
        // built above.
        this.presenterProvider =
                TabKuaiXunPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), apiServiceProvider);

        this.injector = KuaiXunFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(KuaiXunFragment kuaiXunFragment) {
        injector.injectMembers(kuaiXunFragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public KuaiXunFragmentInjector build() {
            // Calling build without appComponent throws IllegalStateException naming AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new KuaiXunFragmentComponentImpl(this);
        }
    }
}
