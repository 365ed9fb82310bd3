/*
 * Dagger factory that creates a new QuotationPresenter on each get call from an ApiClient taken
 * from the provider, then runs the members injector on it. The factory keeps only the injector and
 * the provider, and both are fixed at construction.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.network.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * {@link Factory} that creates {@link QuotationPresenter} instances and injects their members.
 */
public final class QuotationPresenterFactory implements Factory<QuotationPresenter> {
    private final MembersInjector<QuotationPresenter> membersInjector;

    /**
     * Looked up inside newInstance rather than stored as a client, so each presenter receives the
     * provider's current result.
     */
    private final Provider<ApiClient> apiProvider;

    public QuotationPresenterFactory(MembersInjector<QuotationPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static Factory<QuotationPresenter> create(MembersInjector<QuotationPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        return new QuotationPresenterFactory(membersInjector, apiProvider);
    }

    public QuotationPresenter newInstance() {
        // Builds the presenter first and then hands it to the injector, which returns that same
        // instance.
        return MembersInjectors.injectMembers(membersInjector, new QuotationPresenter(apiProvider.get()));
    }

    @Override
    public QuotationPresenter get() {
        return newInstance();
    }
}
