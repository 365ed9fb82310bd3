/*
 * Connects a LoginActivity to a LoginPresenter that works through the parent AppComponent's
 * ApiClient. A Builder holding that AppComponent is required, and build checks for it. The
 * constructor's initialize then links the ApiClient provider, the LoginPresenterFactory provider
 * and LoginMembersInjector, each created from the one before. inject hands the activity to that
 * injector.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.presenter.LoginPresenter;
import com.zalbenix.app.presenter.LoginPresenterFactory;
import com.zalbenix.app.ui.activitys.LoginActivity;
import com.zalbenix.app.ui.activitys.LoginMembersInjector;

import dagger.MembersInjector;

public final class LoginActivityComponentImpl implements LoginActivityInjector {
    private javax.inject.Provider<ApiClient> apiServiceProvider;

    private javax.inject.Provider<LoginPresenter> presenterProvider;

    private MembersInjector<LoginActivity> injector;

    private LoginActivityComponentImpl(Builder builder) {
        // Assertions are off unless enabled, so this check may not run; build is the only caller
        // and passes itself.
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
                        // Each presenter request triggers a fresh getApiService call, and a null
                        // reply throws NullPointerException with this message.
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getApiService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.presenterProvider =
                LoginPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), apiServiceProvider);

        this.injector = LoginMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        // The same injector is reused for every activity passed in.
        injector.injectMembers(loginActivity);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Rejects null straight away with NullPointerException.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public LoginActivityInjector build() {
            // An unset AppComponent makes build throw IllegalStateException.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new LoginActivityComponentImpl(this);
        }
    }
}
