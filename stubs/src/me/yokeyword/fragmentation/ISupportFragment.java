/*
 * Stand-in for Fragmentation's ISupportFragment (me.yokeyword.fragmentation), which no registry
 * serves: a fragment whose SupportFragmentDelegate tells it when it becomes visible to the user.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    SupportFragmentDelegate getSupportDelegate();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /**
     * The fragment's view is in place and its enter transition is over.
     */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /**
     * The first time the fragment becomes visible (again after its view was rebuilt).
     */
    void onLazyInitView(Bundle savedInstanceState);

    /**
     * Each time the fragment becomes visible to the user.
     */
    void onSupportVisible();

    /**
     * Each time the fragment stops being visible to the user.
     */
    void onSupportInvisible();

    FragmentAnimator onCreateFragmentAnimator();

    /**
     * @return true if the fragment handled the back press
     */
    boolean onBackPressedSupport();
}
