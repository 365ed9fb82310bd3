/*
 * Component method that fills a KuaiXunFragment's injected fields.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.ui.fragments.KuaiXunFragment;

public interface KuaiXunFragmentInjector {
    void inject(KuaiXunFragment kuaiXunFragment);
}
