/*
 * Declares a presenter that loads QuoationListBean pages by mode and page number, and a view that
 * shows either a first page or further pages.
 */
package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.QuoationListBean;

import java.util.List;

public interface QuotationContract {
    interface Presenter extends IBasePresenter {
        void loadQuotations(String mode, int page);
    }
    interface View extends BaseView {
        void showQuotations(List<QuoationListBean>  coinList);
        void showMoreQuotations(List<QuoationListBean>  coinList);
    }
}
