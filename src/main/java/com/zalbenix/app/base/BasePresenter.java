/*
 * Stores the attached view typed as the contract's own View, so subclasses can call it without
 * casts.
 */
package com.zalbenix.app.base;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;

/**
 * Holds the attached view. BaseActivity and BaseFragment attach it after injection and detach it
 * in onDestroy, after which view is null.
 */
public abstract class BasePresenter<T extends BaseView> implements IBasePresenter {
    protected T view;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(BaseContract.BaseView view) {
        // Because of erasure this cast is not checked at run time; a view of another type fails
        // only when a subclass calls a method on it. Callbacks that arrive after detachView find
        // view null.
        this.view = (T) view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
