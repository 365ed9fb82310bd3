/*
 * Declares the one inject call offered for a QuoationAllFragment.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.ui.fragments.QuoationAllFragment;

public interface QuoationAllFragmentComponent {

    void inject(QuoationAllFragment quoationAllFragment);

}
