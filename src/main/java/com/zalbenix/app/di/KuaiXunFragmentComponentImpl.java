package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.presenter.TabKuaiXunPresenter;
import com.zalbenix.app.presenter.TabKuaiXunPresenterFactory;
import com.zalbenix.app.ui.fragments.KuaiXunFragment;
import com.zalbenix.app.ui.fragments.KuaiXunFragment_MembersInjector;

import dagger.a_2;

/**
 * Supplies KuaiXunFragment with a TabKuaiXunPresenter. Each ApiClient request goes back to
 * AppComponent.getApiService(), with nothing cached here.
 */
public final class KuaiXunFragmentComponentImpl implements KuaiXunFragmentInjector {

    private javax.a.a<ApiClient> apiServiceProvider;

    private javax.a.a<TabKuaiXunPresenter> presenterProvider;

    private a_2<KuaiXunFragment> injector;

    private KuaiXunFragmentComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.apiServiceProvider =
                new dagger.a.a<ApiClient>() {
                    // Fixed at initialize time; later changes to the builder's appComponent are
                    // not seen.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiClient get() {
                        return dagger.a.c.a(
                                appComponent.getApiService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Receives apiServiceProvider, so it must come after that assignment. The injector below
        // receives this provider.
        this.presenterProvider =
                TabKuaiXunPresenterFactory.create(dagger.a.b.a(), apiServiceProvider);

        this.injector = KuaiXunFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(KuaiXunFragment kuaiXunFragment) {
        injector.a(kuaiXunFragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.a.c.a(appComponent);
            return this;
        }

        public KuaiXunFragmentInjector build() {
            // There is no fallback AppComponent; build() throws IllegalStateException without one.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new KuaiXunFragmentComponentImpl(this);
        }
    }
}
