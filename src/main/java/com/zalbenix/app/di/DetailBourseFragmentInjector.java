/*
 * Component contract for filling a DetailBourseFragment's injected fields.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.ui.fragments.DetailBourseFragment;

public interface DetailBourseFragmentInjector {
    void inject(DetailBourseFragment detailBourseFragment);
}
