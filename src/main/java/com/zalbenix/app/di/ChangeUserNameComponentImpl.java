/*
 * Wires a ChangeUserNameActivity to an UploadPresenter that is backed by the ApiClient of a parent
 * AppComponent. The Builder must receive that AppComponent before build is called. initialize then
 * chains three providers in order: the ApiClient lookup, the presenter factory fed by it, and the
 * members injector fed by the presenter. inject only replays that chain on the activity it is
 * given.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.presenter.UploadPresenter;
import com.zalbenix.app.presenter.UploadPresenterFactory;
import com.zalbenix.app.ui.activitys.ChangeUserNameActivity;
import com.zalbenix.app.ui.activitys.ChangeUserNameMembersInjector;

import dagger.MembersInjector;

public final class ChangeUserNameComponentImpl implements ChangeUserNameActivityComponent {
    private javax.inject.Provider<ApiClient> apiServiceProvider;

    private javax.inject.Provider<UploadPresenter> presenterProvider;

    private MembersInjector<ChangeUserNameActivity> injector;

    private ChangeUserNameComponentImpl(Builder builder) {
        // Java asserts run only when assertions are enabled, and the private constructor is
        // reached only from Builder.build, which passes itself.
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
                        // Each get asks the AppComponent again, and throws NullPointerException
                        // with this message if it returns null.
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getApiService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The presenter factory is given a do-nothing members injector and the ApiClient provider
        // built above.
        this.presenterProvider =
                UploadPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), apiServiceProvider);

        this.injector = ChangeUserNameMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(ChangeUserNameActivity changeUserNameActivity) {
        injector.injectMembers(changeUserNameActivity);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public ChangeUserNameActivityComponent build() {
            // build fails fast with IllegalStateException when appComponent was never set; passing
            // null to appComponent fails earlier, with NullPointerException.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ChangeUserNameComponentImpl(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
