/*
 * Injects the presenter into a DajiaFragment as a dagger MembersInjector. It holds one provider,
 * passes it to BaseFragmentInjector for each instance, and rejects a null instance with
 * NullPointerException. create is a static factory that does the same as the constructor.
 */
package com.zalbenix.app.dajia;

import com.zalbenix.app.base.BaseFragmentInjector;
import com.zalbenix.app.presenter.KuaiXunPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DajiaFragmentMembersInjector implements MembersInjector<DajiaFragment> {

    private final Provider<KuaiXunPresenter> provider;

    public DajiaFragmentMembersInjector(Provider<KuaiXunPresenter> provider) {
        // Java assertions are checked only when they are enabled at run time; otherwise a null
        // provider is accepted here.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<DajiaFragment> create(Provider<KuaiXunPresenter> provider) {
        return new DajiaFragmentMembersInjector(provider);
    }

    /**
     * Injects members into the provided instance.
     *
     * @throws NullPointerException if the instance is null.
     */
    @Override
    public void injectMembers(DajiaFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // BaseFragmentInjector receives the provider itself rather than a presenter instance.
        BaseFragmentInjector.injectPresenter(instance, provider);
    }

}
