/*
 * Supplies a QuoationDetailActivity with a CoinInfoPresenter that uses the parent AppComponent's
 * ApiClient. Only Builder can create the component, and build demands an AppComponent first.
 * initialize then chains the ApiClient provider into CoinInfoPresenterFactory and that into
 * QuotationDetailMembersInjector. inject applies the injector to the activity, and build exposes
 * the component as QuoationDetailActivityInjector.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.presenter.CoinInfoPresenter;
import com.zalbenix.app.presenter.CoinInfoPresenterFactory;
import com.zalbenix.app.ui.activitys.QuoationDetailActivity;
import com.zalbenix.app.ui.activitys.QuotationDetailMembersInjector;

import dagger.MembersInjector;

public final class QuoationDetailActivityComponentImpl implements QuoationDetailActivityInjector {
    private javax.inject.Provider<ApiClient> apiServiceProvider;

    private javax.inject.Provider<CoinInfoPresenter> presenterProvider;

    private MembersInjector<QuoationDetailActivity> injector;

    private QuoationDetailActivityComponentImpl(Builder builder) {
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
                    // The builder's AppComponent is captured once, and each later get goes back to
                    // it for the ApiClient.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiClient get() {
                        // A null ApiClient throws NullPointerException with this message rather
                        // than reaching the presenter.
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getApiService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The presenter factory takes a do-nothing members injector and the ApiClient provider
        // just built.
        this.presenterProvider =
                CoinInfoPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), apiServiceProvider);

        this.injector = QuotationDetailMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(QuoationDetailActivity quoationDetailActivity) {
        injector.injectMembers(quoationDetailActivity);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public QuoationDetailActivityInjector build() {
            // build throws IllegalStateException when appComponent was skipped; the setter already
            // throws on null.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new QuoationDetailActivityComponentImpl(this);
        }
    }
}
