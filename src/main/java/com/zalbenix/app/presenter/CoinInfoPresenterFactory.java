/*
 * Builds CoinInfoPresenter instances for Dagger. Each get() constructs a new presenter with the
 * ApiClient that apiProvider returns, then runs the members injector on it. No instance is cached,
 * so every call yields a distinct presenter.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.network.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CoinInfoPresenterFactory implements Factory<CoinInfoPresenter> {
    private final MembersInjector<CoinInfoPresenter> membersInjector;

    private final Provider<ApiClient> apiProvider;

    public CoinInfoPresenterFactory( MembersInjector<CoinInfoPresenter> membersInjector,  Provider<ApiClient> apiProvider) {
        // Asserts check only when assertions are enabled. Without them a null apiProvider fails
        // only once get() is called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public CoinInfoPresenter get() {
        return createPresenter();
    }

    public CoinInfoPresenter createPresenter() {
        CoinInfoPresenter instance =  new CoinInfoPresenter(apiProvider.get());
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<CoinInfoPresenter> create(MembersInjector<CoinInfoPresenter> membersInjector,  Provider<ApiClient> apiProvider) {
        return new CoinInfoPresenterFactory(membersInjector, apiProvider);
    }


}
