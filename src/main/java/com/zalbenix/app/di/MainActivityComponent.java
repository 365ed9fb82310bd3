/*
 * Declares the one inject call offered for a MainActivity.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.ui.activitys.MainActivity;

public interface MainActivityComponent {

    void inject(MainActivity mainActivity);

}
