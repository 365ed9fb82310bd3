/*
 * Declares the charts presenter and view pair; ChartsPresenter passes null to showCharts when a
 * load fails.
 */
package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.ChartsBean;

public interface ChartsContract {
    interface Presenter extends IBasePresenter {
    }
    interface View extends BaseView {
        void showCharts(ChartsBean chartsBean);
    }
}
