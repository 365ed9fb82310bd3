/*
 * Declares the view that KuaiXunPresenter feeds: showList for a fresh load and showMoreList for an
 * "up" load, each given null on failure.
 */
package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.KuaiXunBean;

import java.util.List;

public interface KuaiXunContract {
    interface Presenter extends IBasePresenter {
    }
    interface View extends BaseView {
        void showList(List<KuaiXunBean.DataBean.DataListBean> list);
        void showMoreList(List<KuaiXunBean.DataBean.DataListBean>  list);
    }
}
