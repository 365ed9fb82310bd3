/*
 * Declares the presenter and view pair for a screen that shows HeardLineBean lists and banner
 * sliders.
 */
package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.BannerBean;
import com.zalbenix.app.bean.HeardLineBean;

import java.util.List;

public interface BannerContract {
    interface Presenter extends IBasePresenter {
    }
    interface View extends BaseView {
        /**
         * BannerPresenter calls this with null when a load whose direction is not "up" fails.
         */
        void showHeardLines(List<HeardLineBean>  list);
        void showMoreHeardLines(List<HeardLineBean>  list);
        void showBanners(List<BannerBean.SlidersBean> slidersBeans);
    }
}
