package com.zalbenix.app.presenter;

import com.zalbenix.app.network.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * {@link Factory} that creates {@link UploadPresenter} instances and injects their members.
 */
public final class UploadPresenterFactory implements Factory<UploadPresenter> {
    private final MembersInjector<UploadPresenter> membersInjector;

    private final Provider<ApiClient> apiProvider;

    /**
     * The asserts run only when assertions are enabled. Otherwise null arguments are accepted
     * here.
     */
    public UploadPresenterFactory(MembersInjector<UploadPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static Factory<UploadPresenter> create(MembersInjector<UploadPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        return new UploadPresenterFactory(membersInjector, apiProvider);
    }

    public UploadPresenter newInstance() {
        // Every call builds a new presenter with a fresh ApiClient from the provider, then injects
        // members after construction.
        return MembersInjectors.injectMembers(membersInjector, new UploadPresenter(apiProvider.get()));
    }

    @Override
    public UploadPresenter get() {
        // Nothing is cached, so each get returns a new instance.
        return newInstance();
    }
}
