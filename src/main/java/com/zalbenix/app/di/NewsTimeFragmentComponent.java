/*
 * Declares the one inject call offered for a NewsTimeFragment.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.ui.fragments.NewsTimeFragment;

public interface NewsTimeFragmentComponent {

    void inject(NewsTimeFragment newsTimeFragment);

}
