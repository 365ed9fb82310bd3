/*
 * Lets a component fill a DajiaFragment's injected fields through inject.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.dajia.DajiaFragment;

public interface DajiaFragmentInjector {
    void inject(DajiaFragment fragment);
}
