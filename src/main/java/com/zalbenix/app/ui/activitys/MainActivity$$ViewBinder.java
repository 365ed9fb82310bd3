/*
 * Binds the bottom bar view into MainActivity after the base binder has done its own binding. The
 * returned unbinder's clearFields nulls that field again after the base fields are cleared.
 */
package com.zalbenix.app.ui.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast relies on the base bind returning the unbinder made by createUnbinder, which is
        // overridden below to build a MainUnbinder.
        MainUnbinder<T> unbinder = (MainUnbinder<T>) super.bind(finder, target, source);

        target.mBottomBar = finder.castView(finder.findRequiredView(source, R.id.bottomBar, "field 'mBottomBar'"), R.id.bottomBar, "field 'mBottomBar'");

        return unbinder;
    }

    @Override
    protected MainUnbinder<T> createUnbinder(T target) {
        return new MainUnbinder<>(target);
    }

    protected static class MainUnbinder<T extends MainActivity> extends BaseActivity$$ViewBinder.ActivityUnbinder<T> {
        protected MainUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            super.clearFields(target);

            target.mBottomBar = null;
        }
    }
}
