/*
 * Builds ChartsPresenter instances for Dagger. Each get() constructs a new presenter with the
 * ApiClient from apiProvider and then passes it to the members injector. Nothing is cached between
 * calls.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.network.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ChartsPresenterFactory implements Factory<ChartsPresenter> {
    private final MembersInjector<ChartsPresenter> membersInjector;

    private final Provider<ApiClient> apiProvider;

    public ChartsPresenterFactory(MembersInjector<ChartsPresenter> membersInjector,  Provider<ApiClient> apiProvider) {
        // Asserts check only when assertions are enabled. Otherwise a null apiProvider is found
        // only when get() dereferences it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public ChartsPresenter get() {
        return createPresenter();
    }

    public ChartsPresenter createPresenter() {
        ChartsPresenter instance =  new ChartsPresenter(apiProvider.get());
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<ChartsPresenter> create(MembersInjector<ChartsPresenter> membersInjector,  Provider<ApiClient> apiProvider) {
        return new ChartsPresenterFactory(membersInjector, apiProvider);
    }


}
