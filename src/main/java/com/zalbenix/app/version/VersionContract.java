package com.zalbenix.app.version;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.VersionBean;

/**
 * Pairs the version-check presenter with the view it reports to: the presenter starts the check
 * and the view receives the answer's data.
 */
public interface VersionContract {
    interface Presenter extends IBasePresenter {
        void checkVersion();
    }
    interface View extends BaseView {
        /**
         * Called only when the server answered with version info.
         */
        void showVersion(VersionBean.DataBean info);
    }
}
