package com.zalbenix.app.di;

import com.zalbenix.app.ui.fragments.DetailChartsFragment;

/**
 * Implemented by a component that fills DetailChartsFragment's injected fields.
 */
public interface DetailChartsFragmentInjector {
    void inject(DetailChartsFragment detailChartsFragment);
}
