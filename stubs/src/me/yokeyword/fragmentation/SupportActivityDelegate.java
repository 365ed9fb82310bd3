/*
 * Stand-in for Fragmentation's SupportActivityDelegate (me.yokeyword.fragmentation), which no
 * registry serves. Loads several root fragments into one container with one of them shown,
 * switches the shown one, and passes back presses to the activity's onBackPressedSupport.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {

    private final ISupportActivity support;
    private final FragmentActivity activity;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        }
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // Nothing to set up after the activity's own onCreate.
    }

    public void onDestroy() {
    }

    /**
     * No fragment transitions run here, so touches are never held back from the views.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public FragmentAnimator getFragmentAnimator() {
        return support.onCreateFragmentAnimator();
    }

    /**
     * Default: no transition animations.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /**
     * No fragment of the app handles back itself: the press goes to the activity's
     * onBackPressedSupport.
     */
    public void onBackPressed() {
        support.onBackPressedSupport();
    }

    /**
     * Pops the fragment back stack, or closes the activity when there is nothing to pop.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The library pops only when more than one entry is on the stack, because it puts root
        // fragments on the back stack; loadMultipleRootFragment here adds them without it, so any
        // entry can be popped.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    /**
     * Adds all fragments to the container in one transaction; only the one at showPosition stays
     * shown. Each is tagged with its class name, which SupportHelper.findFragment looks up.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows one fragment and hides the other; the fragments learn of it through onHiddenChanged.
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.show((Fragment) showFragment);
        if (hideFragment != null) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }
}
