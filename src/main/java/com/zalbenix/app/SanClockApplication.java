/*
 * Keeps the process-wide Application object in a static field, builds the dependency graph in
 * onCreate, and carries one in-memory flag between screens. getInstance and getAppComponent return
 * null until onCreate has run, so they can only be used once the framework has created the
 * application. The flag resets to false in every new process.
 */
package com.zalbenix.app;

import android.app.Application;

import com.zalbenix.app.bean.ApplicationModule;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.DaggerAppComponent;

/**
 * Application entry. Builds the root AppComponent once at start; screens reach it through
 * getInstance().getAppComponent().
 */
public class SanClockApplication extends Application {
    /**
     * Assigned in onCreate; the framework creates one Application per process, so this holds that
     * single object.
     */
    private static SanClockApplication instance;

    private AppComponent appComponent;

    /**
     * Held in memory only. MainActivity sets it while it lives, and SplashActivity reads it to
     * close at once instead of starting the app again.
     */
    private boolean guideShown = false;

    public static SanClockApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the component is built, so getInstance already returns this object while the
        // graph is being constructed.
        instance = this;
        // The module receives this application, so the graph can hand out both the application and
        // its context.
        appComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public boolean isGuideShown() {
        return guideShown;
    }

    public void setGuideShown(boolean guideShown) {
        this.guideShown = guideShown;
    }
}
