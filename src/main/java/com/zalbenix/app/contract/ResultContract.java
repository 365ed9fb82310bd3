package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.ResposeBean;

public interface ResultContract {
    interface Presenter extends IBasePresenter {
    }
    interface View extends BaseView {
        /**
         * Same response and message pair as CoinInfoContract.View, without coin details.
         */
        void showResponse(ResposeBean resposeBean );
        void showMessage(String message);
    }
}
