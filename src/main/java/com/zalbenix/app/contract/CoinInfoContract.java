/*
 * Declares a view for one coin's data, for the ResposeBean that postCoinInfo gets back, and for a
 * message that may arrive as null.
 */
package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.CoinInfoBean;
import com.zalbenix.app.bean.ResposeBean;

public interface CoinInfoContract {
    interface Presenter extends IBasePresenter {
    }
    interface View extends BaseView {
        void showCoinInfo(CoinInfoBean.DataBean dataBean);
        void showResponse(ResposeBean resposeBean );
        void showMessage(String message);
    }
}
