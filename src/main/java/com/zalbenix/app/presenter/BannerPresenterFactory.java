/*
 * Builds BannerPresenter instances for Dagger. Each get() constructs a new presenter from the
 * ApiClient the provider returns, then passes it to the members injector. No instance is cached,
 * so two calls give two separate presenters.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.network.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BannerPresenterFactory implements Factory<BannerPresenter>{
    private final MembersInjector<BannerPresenter> membersInjector;

    private final Provider<ApiClient> apiProvider;

    public BannerPresenterFactory(MembersInjector<BannerPresenter> membersInjector,  Provider<ApiClient> apiProvider) {
        // These asserts check only when assertions are enabled. Without them a null apiProvider
        // shows up only as an exception when get() runs.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public BannerPresenter get() {
        return createPresenter();
    }

    public BannerPresenter createPresenter() {
        BannerPresenter instance =  new BannerPresenter(apiProvider.get());
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<BannerPresenter> create(MembersInjector<BannerPresenter> membersInjector,  Provider<ApiClient> apiProvider) {
        return new BannerPresenterFactory(membersInjector, apiProvider);
    }


}
