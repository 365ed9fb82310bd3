/*
 * Dagger factory that builds a new LoginPresenter on every get call from an ApiClient supplied by
 * the provider, then runs the members injector on it. It sits in the same package as
 * LoginPresenter, which lets it reach that class's package-private constructor.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.network.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * {@link Factory} that creates {@link LoginPresenter} instances and injects their members.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
    private final MembersInjector<LoginPresenter> membersInjector;

    private final Provider<ApiClient> apiProvider;

    public LoginPresenterFactory(MembersInjector<LoginPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        return new LoginPresenterFactory(membersInjector, apiProvider);
    }

    public LoginPresenter newInstance() {
        // Each call fetches a client from the provider and creates a fresh presenter, and nothing
        // is cached between calls.
        return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(apiProvider.get()));
    }

    @Override
    public LoginPresenter get() {
        return newInstance();
    }
}
