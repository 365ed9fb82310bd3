/*
 * Activity base that hands fragment navigation, back presses, touch dispatch and fragment
 * animations to a Fragmentation SupportActivityDelegate, forwarding the create and destroy
 * callbacks so the delegate follows the activity's lifecycle, and adds RxLifecycle support through
 * RxAppCompatActivity.
 */
package com.zalbenix.app.base;

import android.os.Bundle;
import android.view.MotionEvent;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 单Activity&多Fragment的Support版入口类
 */
public class SupportActivity extends RxAppCompatActivity implements ISupportActivity {
    final SupportActivityDelegate fragmentDelegate = new SupportActivityDelegate(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragmentDelegate.onPostCreate(savedInstanceState);
    }

    /**
     * fragment的获取查找方法
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Searches the support fragment manager for a fragment of the given class.
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before the activity's own onDestroy.
        fragmentDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Final so back handling always goes through the delegate; subclasses hook in through
        // onBackPressedSupport instead.
        fragmentDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        fragmentDelegate.onBackPressedSupport();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the delegate returns true the event counts as handled and the short-circuit skips
        // the normal dispatch.
        return fragmentDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return fragmentDelegate.getFragmentAnimator();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentDelegate.onCreateFragmentAnimator();
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return fragmentDelegate;
    }
}
