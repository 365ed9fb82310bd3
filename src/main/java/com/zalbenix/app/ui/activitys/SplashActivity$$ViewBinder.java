/*
 * Binds the splash image view into SplashActivity's imageView field after the base binder runs,
 * and its unbinder nulls that field again once the base fields are cleared. The cast in bind holds
 * only while super.bind returns the object that createUnbinder builds.
 */
package com.zalbenix.app.ui.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity$$ViewBinder;

public class SplashActivity$$ViewBinder<T extends SplashActivity> extends BaseActivity$$ViewBinder<T> {
    public SplashActivity$$ViewBinder() {}

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        SplashUnbinder unbinder = (SplashUnbinder) super.bind(finder, target, source);
        // Fails at bind time if the layout has no splash_img view.
        target.imageView = finder.castView(finder.findRequiredView(source, R.id.splash_img, "field 'imageView'"), R.id.splash_img, "field 'imageView'");
        return unbinder;
    }

    @Override
    protected SplashUnbinder<T> createUnbinder(T target) {
        return new SplashUnbinder<>(target);
    }

    protected static class SplashUnbinder<T extends SplashActivity> extends BaseActivity$$ViewBinder.ActivityUnbinder<T> {
        protected SplashUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            super.clearFields(target);
            target.imageView = null;
        }
    }
}
