/*
 * Declares a presenter that loads a QuoationListBean page by direction, token and page number, and
 * a view with a single callback for that page.
 */
package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.QuoationListBean;

import java.util.List;

public interface QuotationListContract {
    interface Presenter extends IBasePresenter {
        void loadQuotationList(String direction, String token, int page);
    }
    interface View extends BaseView {
        void showQuotationList(List<QuoationListBean>  batchCoinList);
    }
}
