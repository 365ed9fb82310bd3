/*
 * Declares injection of a HeardLineFragment's fields by a component.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.ui.fragments.HeardLineFragment;

public interface HeardLineFragmentInjector {
    void inject(HeardLineFragment fragment);
}
