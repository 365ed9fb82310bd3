/*
 * Declares a presenter that requests a login code for a phone number and logs in with the phone,
 * the code and profile fields, and a view that receives the code bean, the user bean or a message.
 */
package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.LoginCodeBean;
import com.zalbenix.app.bean.LoginUserBean;

public interface LoginContract {
    interface Presenter extends IBasePresenter {
        void requestLoginCode(String phone);
        void login(String phone, String code, String name, String avatar, String region, String device, int sex, String address);
    }
    interface View extends BaseView {
        void showLoginCode(LoginCodeBean loginCodeBean);
        void showLoginUser(LoginUserBean loginUserBean);
        void showMessage(String message);
    }
}
