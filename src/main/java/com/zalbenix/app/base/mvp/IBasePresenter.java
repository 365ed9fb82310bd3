package com.zalbenix.app.base.mvp;

import com.zalbenix.app.base.BaseContract;

/**
 * The name the contracts use for BaseContract.BasePresenter.
 */
public interface IBasePresenter extends BaseContract.BasePresenter {
}
