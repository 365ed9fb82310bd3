package com.zalbenix.app.base.mvp;

import com.zalbenix.app.base.BaseContract;

/**
 * The name the contracts use for BaseContract.BaseView.
 */
public interface BaseView extends BaseContract.BaseView {
}
