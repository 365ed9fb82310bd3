/*
 * Dagger factory that creates a fresh QuotationListPresenter on each get call. It constructs the
 * presenter with an ApiClient pulled from the provider and then applies the members injector. The
 * static create method and the public constructor build the same factory.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.network.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * {@link Factory} that creates {@link QuotationListPresenter} instances and injects their members.
 */
public final class QuotationListPresenterFactory implements Factory<QuotationListPresenter> {
    private final MembersInjector<QuotationListPresenter> membersInjector;

    /**
     * Queried inside newInstance, so each presenter gets whatever the provider returns at that
     * moment.
     */
    private final Provider<ApiClient> apiProvider;

    public QuotationListPresenterFactory(MembersInjector<QuotationListPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static Factory<QuotationListPresenter> create(MembersInjector<QuotationListPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        return new QuotationListPresenterFactory(membersInjector, apiProvider);
    }

    /**
     * No instance is cached, so two get calls give two separate presenters.
     */
    public QuotationListPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new QuotationListPresenter(apiProvider.get()));
    }

    @Override
    public QuotationListPresenter get() {
        return newInstance();
    }
}
