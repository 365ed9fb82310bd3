/*
 * Declares the one inject call offered for a MainPageNewsFragment.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.ui.fragments.MainPageNewsFragment;

public interface MainPageNewsFragmentComponent {

    void inject(MainPageNewsFragment mainPageNewsFragment);
}
