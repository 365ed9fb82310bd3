/*
 * Stand-in for Fragmentation's ISupportActivity (me.yokeyword.fragmentation), which no registry
 * serves: an activity that hosts fragments through a SupportActivityDelegate.
 */
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    /**
     * Back press that no visible fragment handled.
     */
    void onBackPressedSupport();
}
