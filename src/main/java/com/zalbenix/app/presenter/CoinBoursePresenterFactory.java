/*
 * Builds CoinBoursePresenter instances for Dagger. Each get() creates a fresh presenter from the
 * ApiClient that apiProvider supplies, then hands it to the members injector. No presenter is
 * reused across calls.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.network.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CoinBoursePresenterFactory implements Factory<CoinBoursePresenter> {
    private final MembersInjector<CoinBoursePresenter> membersInjector;

    private final Provider<ApiClient> apiProvider;

    public CoinBoursePresenterFactory(MembersInjector<CoinBoursePresenter> membersInjector, Provider<ApiClient> apiProvider) {
        // These asserts run only with assertions enabled. Otherwise a null apiProvider surfaces as
        // an exception at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public CoinBoursePresenter get() {
        return createPresenter();
    }

    public CoinBoursePresenter createPresenter() {
        CoinBoursePresenter instance = new CoinBoursePresenter(apiProvider.get());
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<CoinBoursePresenter> create(MembersInjector<CoinBoursePresenter> membersInjector, Provider<ApiClient> apiProvider) {
        return new CoinBoursePresenterFactory(membersInjector, apiProvider);
    }
}
