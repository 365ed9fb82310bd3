/*
 * Exposes MultiStateView's protected layout-id setting as one public setter per state. Each setter
 * returns this, so a screen can set all layouts and show loading in one chained expression.
 * Layouts are read only when a state is first shown, so changing one afterwards leaves the view
 * already inflated for it unchanged.
 */
package com.zalbenix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * MultiStateView with a setter per state layout, chained as the base screens configure it.
 */
public class SimpleMultiStateView extends MultiStateView {

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleMultiStateView setEmptyLayoutId(int layoutId) {
        setStateLayoutId(STATE_EMPTY, layoutId);
        return this;
    }

    public SimpleMultiStateView setLoadingLayoutId(int layoutId) {
        setStateLayoutId(STATE_LOADING, layoutId);
        return this;
    }

    public SimpleMultiStateView setErrorLayoutId(int layoutId) {
        setStateLayoutId(STATE_ERROR, layoutId);
        return this;
    }

    public SimpleMultiStateView setNoNetworkLayoutId(int layoutId) {
        setStateLayoutId(STATE_NO_NETWORK, layoutId);
        return this;
    }

    /**
     * Shows the loading state and returns this view, so the setup chain can go on.
     */
    public SimpleMultiStateView showLoading() {
        setViewState(STATE_LOADING);
        return this;
    }

    /**
     * Unlike showLoading, this returns nothing, so it ends a chain.
     */
    public void showEmpty() {
        setViewState(STATE_EMPTY);
    }

    /**
     * Shows the error state and returns this view, so the setup chain can go on.
     */
    public SimpleMultiStateView showErrorFluent() {
        setViewState(STATE_ERROR);
        return this;
    }
}
