/*
 * Wraps the application object so the dependency graph can supply it both as itself and as a
 * Context.
 */
package com.zalbenix.app.bean;

import android.content.Context;

import com.zalbenix.app.SanClockApplication;

import dagger.Provides;

/**
 * Supplies the application object and its context to DaggerAppComponent.
 */
public class ApplicationModule {
    private final SanClockApplication application;

    public ApplicationModule(SanClockApplication application) {
        this.application = application;
    }

    @Provides
    SanClockApplication provideApplication() {
        return application;
    }

    @Provides
    Context provideContext() {
        // Returns the application-wide context, which lives as long as the process, so injected
        // users never hold a screen through it.
        return application.getApplicationContext();
    }
}
