/*
 * Assigns BaseActivity's presenter field from inside the base package, where that field can be
 * reached, on behalf of members injectors that live elsewhere.
 */
package com.zalbenix.app.base;

import javax.inject.Provider;

/**
 * Writes the presenter field for the activity members injectors, which live outside this package.
 */
public final class BaseActivityInjector {

    public static <T extends BaseContract.BasePresenter> void injectPresenter(BaseActivity<T> instance, Provider<T> presenterProvider) {
        // Each call takes a value from the provider; whether that value is a new presenter depends
        // on the provider.
        instance.presenter = presenterProvider.get();
    }
}
