/*
 * Declares the one inject call offered for a MainMineFragment.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.ui.fragments.MainMineFragment;

public interface MainMineFragmentComponent {

    void inject(MainMineFragment mainMineFragment);
}
