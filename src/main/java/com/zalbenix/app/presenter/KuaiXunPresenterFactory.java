/*
 * Builds KuaiXunPresenter instances for Dagger. Each get() constructs a new presenter from the
 * ApiClient that the provider returns, then passes it to the members injector. Presenters are not
 * cached, so each call returns a new one.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.network.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class KuaiXunPresenterFactory implements Factory<KuaiXunPresenter> {
    private final MembersInjector<KuaiXunPresenter> membersInjector;

    private final Provider<ApiClient> apiProvider;

    public KuaiXunPresenterFactory( MembersInjector<KuaiXunPresenter> membersInjector,  Provider<ApiClient> apiProvider) {
        // These asserts check only when assertions are enabled. Otherwise a null apiProvider
        // surfaces as an exception when get() runs.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public KuaiXunPresenter get() {
        return createPresenter();
    }

    public KuaiXunPresenter createPresenter() {
        KuaiXunPresenter instance =  new KuaiXunPresenter(apiProvider.get());
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<KuaiXunPresenter> create(MembersInjector<KuaiXunPresenter> membersInjector,  Provider<ApiClient> apiProvider) {
        return new KuaiXunPresenterFactory(membersInjector, apiProvider);
    }


}
