/*
 * Dagger factory that produces a new ChannelPresenter on each get call. It builds the presenter
 * with the no-argument constructor and then runs the stored members injector on it. The static
 * create method and the public constructor give the same factory.
 */
package com.zalbenix.app.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * {@link Factory} that creates {@link ChannelPresenter} instances and injects their members.
 */
public final class ChannelPresenterFactory implements Factory<ChannelPresenter> {
    /**
     * Applied to every fresh instance in newInstance. The constructor's null assertion only takes
     * effect when assertions are enabled.
     */
    private final MembersInjector<ChannelPresenter> membersInjector;

    public ChannelPresenterFactory(MembersInjector<ChannelPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<ChannelPresenter> create(MembersInjector<ChannelPresenter> membersInjector) {
        return new ChannelPresenterFactory(membersInjector);
    }

    public ChannelPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new ChannelPresenter());
    }

    @Override
    public ChannelPresenter get() {
        return newInstance();
    }
}
