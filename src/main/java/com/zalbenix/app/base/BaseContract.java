/*
 * Defines the presenter and view halves that every screen implements. A presenter is attached to
 * its view and later detached. The view supplies its layout and its setup steps.
 */
package com.zalbenix.app.base;

import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zalbenix.app.di.AppComponent;

/**
 * The two MVP roles shared by every screen. BaseActivity and BaseFragment call the view methods
 * in a fixed order: getLayoutId, injectComponent, initView, then initData.
 */
public interface BaseContract {

    /**
     * attachView and detachView bracket the period in which a presenter may call its view.
     */
    interface BasePresenter {
        /**
         * The view must be the contract's own View type.
         */
        void attachView(BaseView view);

        /**
         * After this call the presenter holds no view, so later callbacks must not reach it.
         */
        void detachView();
    }

    interface BaseView {
        int getLayoutId();

        /**
         * Runs before initView, so a presenter injected here already exists when the views are set
         * up.
         */
        void injectComponent(AppComponent appComponent);

        /**
         * savedInstanceState follows the Android rule: it is null on a first start and holds the
         * saved state after recreation.
         */
        void initView(View view, Bundle savedInstanceState);

        void initData();

        /**
         * Called by the state view's reload button.
         */
        void retry();

        /**
         * Presenters compose their requests with this, so results stop once the screen is gone.
         */
        <T> LifecycleTransformer<T> bindToLifecycle();
    }
}
