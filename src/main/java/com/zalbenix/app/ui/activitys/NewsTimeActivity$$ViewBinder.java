/*
 * Wires the back view's click to NewsTimeActivity.click through a debouncing listener. That view
 * is kept in the unbinder, whose clearFields removes the listener after the base fields are
 * cleared.
 */
package com.zalbenix.app.ui.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity$$ViewBinder;

public class NewsTimeActivity$$ViewBinder<T extends NewsTimeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast relies on the base bind returning the unbinder built by createUnbinder below.
        NewsTimeUnbinder<T> unbinder = (NewsTimeUnbinder<T>) super.bind(finder, target, source);

        // findRequiredView throws, naming the quoted method, if the layout lacks tv_back.
        unbinder.backView = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
        unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        return unbinder;
    }

    @Override
    protected NewsTimeUnbinder<T> createUnbinder(T target) {
        return new NewsTimeUnbinder<>(target);
    }

    protected static class NewsTimeUnbinder<T extends NewsTimeActivity> extends BaseActivity$$ViewBinder.ActivityUnbinder<T> {
        View backView;

        protected NewsTimeUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            super.clearFields(target);

            backView.setOnClickListener(null);
        }
    }
}
