/*
 * Dagger factory for VersionPresenter. create stores the members injector and the ApiClient
 * provider. Each get constructs a presenter with a client and then runs the injector over it. The
 * constructor asserts that both arguments are non-null, and those checks run only when Java
 * assertions are enabled.
 */
package com.zalbenix.app.version;

import com.zalbenix.app.network.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * {@link Factory} that creates {@link VersionPresenter} instances and injects their members.
 */
public final class VersionPresenterFactory implements Factory<VersionPresenter> {
    private final MembersInjector<VersionPresenter> membersInjector;

    private final Provider<ApiClient> apiProvider;

    public VersionPresenterFactory(MembersInjector<VersionPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static Factory<VersionPresenter> create(MembersInjector<VersionPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        return new VersionPresenterFactory(membersInjector, apiProvider);
    }

    @Override
    public VersionPresenter get() {
        // Each get builds a new presenter over a fresh ApiClient from the provider.
        return MembersInjectors.injectMembers(membersInjector, new VersionPresenter(apiProvider.get()));
    }
}
