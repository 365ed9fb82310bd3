/*
 * Runs two login steps against the API client. requestLoginCode checks a phone number and passes
 * the returned code bean to the view. login sends the full profile and then shows either the user
 * or a message. Both requests run on the IO scheduler, deliver on the main thread and are bound to
 * the view's lifecycle. Failures reach the view as null arguments.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.base.BasePresenter;
import com.zalbenix.app.bean.ErrorModel;
import com.zalbenix.app.bean.LoginCodeBean;
import com.zalbenix.app.bean.LoginUserBean;
import com.zalbenix.app.contract.LoginContract;
import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.network.ErrorHandlingObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <p/>
 * 登录
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    ApiClient api;


    /**
     * The constructor is package-private, so instances come from LoginPresenterFactory or other
     * code in this package.
     */
    LoginPresenter(ApiClient api) {
        this.api = api;
    }

    @Override
    public void requestLoginCode(String phone) {
        api.checkPhone(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new ErrorHandlingObserver<LoginCodeBean>() {
                    @Override
                    public void onApiError(ErrorModel error, Throwable e) {
                        // A failed check is reported as showLoginCode(null), so the view must
                        // treat null as failure.
                        view.showLoginCode(null);
                    }

                    @Override
                    public void onNext(LoginCodeBean loginCodeBean) {
                        view.showLoginCode(loginCodeBean);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void login(String phone, String code, String name, String avatar, String region, String device, int sex, String address) {
        api.login(phone, code, name, avatar, region, device, sex, address).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new ErrorHandlingObserver<LoginUserBean>() {
                    @Override
                    public void onApiError(ErrorModel error, Throwable e) {
                        // A transport or API failure gives showMessage(null), while a rejection by
                        // the server, handled below, gives the server's own message.
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(LoginUserBean loginUserBean) {
                        // Error code 0 means success. Any other value, for example 1, shows the
                        // bean's message instead of the user. The bean is used without a null
                        // check.
                        if (loginUserBean.getError() == 0)
                            view.showLoginUser(loginUserBean);
                        else
                            view.showMessage(loginUserBean.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
