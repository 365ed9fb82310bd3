/*
 * Injects a MainMineFragment with a UserPresenter that uses the parent AppComponent's ApiClient.
 * Builder.build requires the AppComponent. The constructor's initialize then links the ApiClient
 * provider to UserPresenterFactory and that presenter provider to
 * MainMineFragment_MembersInjector. inject passes the fragment to that injector, and build exposes
 * the result as MainMineFragmentComponent.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.presenter.UserPresenter;
import com.zalbenix.app.presenter.UserPresenterFactory;
import com.zalbenix.app.ui.fragments.MainMineFragment;
import com.zalbenix.app.ui.fragments.MainMineFragment_MembersInjector;

import dagger.MembersInjector;

public final class MainMineFragmentComponentImpl implements MainMineFragmentComponent {

    private javax.inject.Provider<ApiClient> apiServiceProvider;

    private javax.inject.Provider<UserPresenter> presenterProvider;

    private MembersInjector<MainMineFragment> injector;

    private MainMineFragmentComponentImpl(Builder builder) {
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
                    // The captured AppComponent is asked for its ApiClient on every get, not just
                    // once.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiClient get() {
                        // A null ApiClient is turned into a NullPointerException with this
                        // message.
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getApiService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The factory receives a do-nothing members injector plus the ApiClient provider.
        this.presenterProvider =
                UserPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), apiServiceProvider);

        this.injector = MainMineFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(MainMineFragment mainMineFragment) {
        // Reuses the single injector created in initialize for each fragment.
        injector.injectMembers(mainMineFragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public MainMineFragmentComponent build() {
            // build throws IllegalStateException if appComponent was never set.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MainMineFragmentComponentImpl(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
