/*
 * Declares a presenter that requests the user for a token and a view that receives the
 * LoginUserBean.
 */
package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.LoginUserBean;

public interface UserInfoContract {
    interface Presenter extends IBasePresenter {
        void requestUser(String token);
    }
    interface View extends BaseView {
        void showUserInfo(LoginUserBean loginUserBean);
    }
}
