/*
 * Builds TabKuaiXunPresenter instances for Dagger. Each get() constructs a fresh presenter with
 * the ApiClient from apiProvider and then runs the members injector on it. Nothing is cached, so
 * repeated calls give separate presenters.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.network.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TabKuaiXunPresenterFactory implements Factory<TabKuaiXunPresenter>  {
    private final MembersInjector<TabKuaiXunPresenter> membersInjector;

    private final Provider<ApiClient> apiProvider;

    public TabKuaiXunPresenterFactory(MembersInjector<TabKuaiXunPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        // Asserts run only when assertions are enabled. Without them a null apiProvider is not
        // caught here and fails only once get() dereferences it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public TabKuaiXunPresenter get() {
        return createPresenter();
    }

    public TabKuaiXunPresenter createPresenter() {
        TabKuaiXunPresenter instance = new TabKuaiXunPresenter(apiProvider.get());
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<TabKuaiXunPresenter> create(MembersInjector<TabKuaiXunPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        return new TabKuaiXunPresenterFactory(membersInjector, apiProvider);
    }
}
