package com.zalbenix.app.di;

import com.zalbenix.app.ui.fragments.DetailChartsWebFragment;

/**
 * Implemented by a component that fills DetailChartsWebFragment's injected fields.
 */
public interface DetailChartsFragmentInjector {
    void inject(DetailChartsWebFragment detailChartsFragment);
}
