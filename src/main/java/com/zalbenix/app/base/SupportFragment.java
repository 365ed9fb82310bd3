/*
 * Fragment base that forwards each lifecycle, visibility, result and animation callback to a
 * Fragmentation SupportFragmentDelegate so the library can track the fragment's state, while
 * RxFragment supplies lifecycle binding. The delegate also decides the animation returned by
 * onCreateAnimation and the back-press result.
 */
package com.zalbenix.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import com.trello.rxlifecycle2.components.support.RxFragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 单Activity&多Fragment的Support版基类
 */
public class SupportFragment extends RxFragment implements ISupportFragment {
    /**
     * Assigned in onAttach from the delegate, so it is null before the fragment is first attached.
     */
    protected FragmentActivity activity;
    final SupportFragmentDelegate fragmentDelegate = new SupportFragmentDelegate(this);

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        fragmentDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle) {
        fragmentDelegate.onEnterAnimationEnd(bundle);
    }

    @Override
    public void onLazyInitView(Bundle bundle) {
        // BaseFragment overrides this and calls super first, so the delegate runs before the
        // subclass's data load.
        fragmentDelegate.onLazyInitView(bundle);
    }

    @Override
    public void onSupportVisible() {
        fragmentDelegate.onSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentDelegate.onCreateFragmentAnimator();
    }

    @Override
    public boolean onBackPressedSupport() {
        // The delegate's result tells the caller whether this fragment consumed the back press.
        return fragmentDelegate.onBackPressedSupport();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returns the delegate's animation in place of the default from super.
        return fragmentDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroyView() {
        // Destroy callbacks reach the delegate before super, the reverse of the create callbacks.
        fragmentDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        fragmentDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentDelegate.onHiddenChanged(hidden);
    }

    /**
     * 当前Fragment是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentDelegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentDelegate.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentDelegate.onAttach(activity);
        // activity is read back from the delegate only after the delegate was given the host in
        // the line above.
        this.activity = fragmentDelegate.getActivity();
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return fragmentDelegate;
    }

    @Override
    public void onSupportInvisible() {
        fragmentDelegate.onSupportInvisible();
    }
}
