/*
 * Stand-in for Fragmentation's SupportFragmentDelegate (me.yokeyword.fragmentation), which no
 * registry serves. Tracks whether its fragment is visible to the user (resumed, not hidden, its
 * ViewPager page selected, and its parent fragment visible) and calls onLazyInitView the first
 * time it becomes visible, onSupportVisible each time it does, and onSupportInvisible each time it
 * stops; a change is passed on to the fragment's child fragments.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {

    private final ISupportFragment support;
    private final Fragment fragment;
    private FragmentActivity activity;

    private boolean resumed;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedInstanceState;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        if (activity instanceof FragmentActivity) {
            this.activity = (FragmentActivity) activity;
        }
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // No enter transition is waited for: the view is ready now.
        support.onEnterAnimationEnd(savedInstanceState);
    }

    /**
     * No transition is set on the app's transactions, so there is no animation.
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onResume() {
        resumed = true;
        updateVisibility();
    }

    public void onPause() {
        resumed = false;
        updateVisibility();
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisibility();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisibility();
    }

    public void onSaveInstanceState(Bundle outState) {
        // The fragment manager saves the hidden state itself; nothing else needs keeping, since a
        // restored fragment runs its lazy init again on its new view.
    }

    /**
     * The next view gets its own lazy init when it first becomes visible.
     */
    public void onDestroyView() {
        if (supportVisible) {
            supportVisible = false;
            support.onSupportInvisible();
        }
        lazyInitDone = false;
    }

    public void onDestroy() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    /**
     * Re-checks visibility and calls the callbacks on a change.
     */
    void updateVisibility() {
        boolean visible = shouldBeVisible();
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                support.onLazyInitView(savedInstanceState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment) {
                    ((ISupportFragment) child).getSupportDelegate().updateVisibility();
                }
            }
        }
    }

    private boolean shouldBeVisible() {
        if (!resumed || !fragment.isAdded() || fragment.isHidden() || !fragment.getUserVisibleHint()) {
            return false;
        }
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).getSupportDelegate().isSupportVisible();
        }
        return parent == null || (parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint());
    }

    // Defaults for the fragment's own hooks, which SupportFragment forwards here.

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /**
     * Default: the activity's animator, or none.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        if (activity instanceof ISupportActivity) {
            return ((ISupportActivity) activity).getFragmentAnimator();
        }
        return new FragmentAnimator();
    }

    /**
     * Default: the fragment does not handle back.
     */
    public boolean onBackPressedSupport() {
        return false;
    }
}
