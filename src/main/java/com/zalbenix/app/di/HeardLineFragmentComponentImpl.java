/*
 * Injects a HeardLineFragment with a BannerPresenter that uses the parent AppComponent's
 * ApiClient. The Builder collects that AppComponent and refuses to build without it. The
 * constructor then runs initialize, which sets the three fields in dependency order: the ApiClient
 * provider, the BannerPresenterFactory provider, then HeardLineFragment_MembersInjector. inject
 * runs that injector on the fragment it receives.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.presenter.BannerPresenter;
import com.zalbenix.app.presenter.BannerPresenterFactory;
import com.zalbenix.app.ui.fragments.HeardLineFragment;
import com.zalbenix.app.ui.fragments.HeardLineFragment_MembersInjector;

import dagger.MembersInjector;

public final class HeardLineFragmentComponentImpl implements HeardLineFragmentInjector {
    private javax.inject.Provider<ApiClient> apiServiceProvider;

    private javax.inject.Provider<BannerPresenter> presenterProvider;

    private MembersInjector<HeardLineFragment> injector;

    private HeardLineFragmentComponentImpl(Builder builder) {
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
                    // Copying builder.appComponent into a final field ties this provider to the
                    // AppComponent present when initialize ran.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiClient get() {
                        // Rather than let null flow into the presenter, this throws
                        // NullPointerException with the message below.
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getApiService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.presenterProvider =
                BannerPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), apiServiceProvider);

        this.injector = HeardLineFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(HeardLineFragment heardLineFragment) {
        injector.injectMembers(heardLineFragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument is refused on the spot with NullPointerException.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public HeardLineFragmentInjector build() {
            // An IllegalStateException here means appComponent was never called on this builder.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new HeardLineFragmentComponentImpl(this);
        }
    }
}
