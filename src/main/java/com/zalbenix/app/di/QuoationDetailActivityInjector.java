package com.zalbenix.app.di;

import com.zalbenix.app.ui.activitys.QuoationDetailActivity;

/**
 * Implemented by a component that fills QuoationDetailActivity's injected fields.
 */
public interface QuoationDetailActivityInjector {
    void inject(QuoationDetailActivity quoationDetailActivity);
}
