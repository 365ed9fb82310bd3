/*
 * Dagger factory that builds a new UserPresenter on each get call from an ApiClient supplied by
 * the provider, then runs the members injector over it. Both fields are fixed at construction, and
 * the assertions reject null only when assertions are enabled.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.network.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * {@link Factory} that creates {@link UserPresenter} instances and injects their members.
 */
public final class UserPresenterFactory implements Factory<UserPresenter> {
    private final MembersInjector<UserPresenter> membersInjector;

    private final Provider<ApiClient> apiProvider;

    public UserPresenterFactory(MembersInjector<UserPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static Factory<UserPresenter> create(MembersInjector<UserPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        return new UserPresenterFactory(membersInjector, apiProvider);
    }

    public UserPresenter newInstance() {
        // Each call does a fresh provider lookup and passes the new presenter through the
        // injector, which returns that same instance.
        return MembersInjectors.injectMembers(membersInjector, new UserPresenter(apiProvider.get()));
    }

    @Override
    public UserPresenter get() {
        return newInstance();
    }
}
