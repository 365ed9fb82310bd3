/*
 * Gives a MyInfoActivity an UploadPresenter backed by the parent AppComponent's ApiClient. The
 * Builder must be given that AppComponent before build. initialize then creates, in order, the
 * ApiClient provider, the UploadPresenterFactory provider that needs it, and the
 * MyInfoMembersInjector that needs the presenter provider. inject runs that injector on the
 * activity and does nothing else.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.presenter.UploadPresenter;
import com.zalbenix.app.presenter.UploadPresenterFactory;
import com.zalbenix.app.ui.activitys.MyInfoActivity;
import com.zalbenix.app.ui.activitys.MyInfoMembersInjector;

import dagger.MembersInjector;

public final class MyInfoActivityComponentImpl implements MyInfoActivityComponent {
    private javax.inject.Provider<ApiClient> apiServiceProvider;

    private javax.inject.Provider<UploadPresenter> presenterProvider;

    private MembersInjector<MyInfoActivity> injector;

    private MyInfoActivityComponentImpl(Builder builder) {
        // Assertions run only when enabled, and build is the only caller.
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
                    // The AppComponent is copied from the builder when this provider is created.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiClient get() {
                        // Every get calls getApiService again, and throws NullPointerException
                        // with this message on null.
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getApiService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.presenterProvider =
                UploadPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), apiServiceProvider);

        this.injector = MyInfoMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(MyInfoActivity myInfoActivity) {
        injector.injectMembers(myInfoActivity);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public MyInfoActivityComponent build() {
            // build refuses with IllegalStateException when no AppComponent was set.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MyInfoActivityComponentImpl(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException here, before build is reached.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
