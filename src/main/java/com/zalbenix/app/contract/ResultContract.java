/*
 * Declares a presenter that uploads a file or requests a detail by token, value and mode, and a
 * view that takes the ResposeBean or a message.
 */
package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.ResposeBean;

import java.io.File;

public interface ResultContract {
    interface Presenter extends IBasePresenter {
        void uploadFile(String token, File file);
        void requestDetail(String token, String value, int mode);
    }
    interface View extends BaseView {
        void showResponse(ResposeBean resposeBean );
        void showMessage(String message);
    }
}
