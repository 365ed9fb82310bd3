/*
 * Declares the one inject call offered for a QuoationOptionalFragment.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.ui.fragments.QuoationOptionalFragment;

public interface QuoationOptionalFragmentComponent {

    void inject(QuoationOptionalFragment quoationOptionalFragment);
}
