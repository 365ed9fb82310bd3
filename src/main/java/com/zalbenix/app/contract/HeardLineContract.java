/*
 * Declares a presenter that loads HeardLineBean pages by mode and page number, and a view with
 * separate callbacks for a first page and for further pages.
 */
package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.HeardLineBean;

import java.util.List;

public interface HeardLineContract {
    interface Presenter extends IBasePresenter {
        void loadHeardLines(String mode, int page);
    }
    interface View extends BaseView {
        void showHeardLines(List<HeardLineBean>  list);
        void showMoreHeardLines(List<HeardLineBean>  list);
    }
}
