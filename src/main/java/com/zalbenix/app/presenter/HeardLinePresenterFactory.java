/*
 * Dagger factory that builds a new HeardLinePresenter on each get call. It passes the presenter an
 * ApiClient taken from the provider at that moment, then runs the members injector on it. Because
 * the provider is queried for each instance, whether presenters share one client depends on how
 * that provider is scoped.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.network.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * {@link Factory} that creates {@link HeardLinePresenter} instances and injects their members.
 */
public final class HeardLinePresenterFactory implements Factory<HeardLinePresenter> {
    private final MembersInjector<HeardLinePresenter> membersInjector;

    /**
     * Read once per newInstance call rather than at construction, so the factory itself holds no
     * ApiClient.
     */
    private final Provider<ApiClient> apiProvider;

    public HeardLinePresenterFactory(MembersInjector<HeardLinePresenter> membersInjector, Provider<ApiClient> apiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static Factory<HeardLinePresenter> create(MembersInjector<HeardLinePresenter> membersInjector, Provider<ApiClient> apiProvider) {
        return new HeardLinePresenterFactory(membersInjector, apiProvider);
    }

    public HeardLinePresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new HeardLinePresenter(apiProvider.get()));
    }

    @Override
    public HeardLinePresenter get() {
        return newInstance();
    }
}
