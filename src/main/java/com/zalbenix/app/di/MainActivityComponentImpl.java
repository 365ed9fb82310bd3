/*
 * Supplies a MainActivity with a VersionPresenter built on the parent AppComponent's ApiClient.
 * Builder.appComponent must be called before build. initialize then creates the ApiClient
 * provider, feeds it to VersionPresenterFactory, and feeds that presenter provider to
 * MainMembersInjector, which inject applies to the activity. build returns the component typed as
 * MainActivityComponent.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.ui.activitys.MainActivity;
import com.zalbenix.app.ui.activitys.MainMembersInjector;
import com.zalbenix.app.version.VersionPresenter;
import com.zalbenix.app.version.VersionPresenterFactory;

import dagger.MembersInjector;

public final class MainActivityComponentImpl implements MainActivityComponent {
    private javax.inject.Provider<ApiClient> apiServiceProvider;

    private javax.inject.Provider<VersionPresenter> presenterProvider;

    private MembersInjector<MainActivity> injector;

    private MainActivityComponentImpl(Builder builder) {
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
                    // The parent is read from the builder once, when this provider is created.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiClient get() {
                        // checkNotNull turns a null ApiClient into a NullPointerException with
                        // this message.
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getApiService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.presenterProvider =
                VersionPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), apiServiceProvider);

        // The injector is created last since MainMembersInjector.create takes the presenter
        // provider.
        this.injector = MainMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injector.injectMembers(mainActivity);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public MainActivityComponent build() {
            // Skipping appComponent makes build throw IllegalStateException; passing null to
            // appComponent throws NullPointerException instead.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MainActivityComponentImpl(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
