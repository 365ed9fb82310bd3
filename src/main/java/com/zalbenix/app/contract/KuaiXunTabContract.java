/*
 * Declares the view that TabKuaiXunPresenter feeds: showTabList for a fresh load and
 * showMoreTabList for an "up" load, each of them given null on failure.
 */
package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.KuaiXunBean;

import java.util.List;

public interface KuaiXunTabContract {
    interface Presenter extends IBasePresenter {
    }
    interface View extends BaseView {
         void showTabList(List<KuaiXunBean.DataBean.DataListBean>  list);
        void showMoreTabList(List<KuaiXunBean.DataBean.DataListBean>  list);
    }
}
