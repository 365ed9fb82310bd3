/*
 * Fetches the user's info for a token and passes it to the view, reporting every failure as
 * showUserInfo(null). The request runs on the IO scheduler, delivers on the main thread and goes
 * through ErrorHandlingObserver without lifecycle binding.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.base.BasePresenter;
import com.zalbenix.app.bean.ErrorModel;
import com.zalbenix.app.bean.LoginUserBean;
import com.zalbenix.app.contract.UserInfoContract;
import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.network.ErrorHandlingObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    ApiClient api;

    public UserPresenter(ApiClient api) {
        this.api = api;
    }

    @Override
    public void requestUser(String token) {
        api.getUserInfo(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorHandlingObserver<LoginUserBean>() {
                    @Override
                    public void onApiError(ErrorModel error, Throwable e) {
                        // API failures and non-zero server codes both end in showUserInfo(null),
                        // so the view cannot tell them apart.
                        view.showUserInfo(null);
                    }

                    @Override
                    public void onNext(LoginUserBean loginUserBean) {
                        // Error 0 means success. The bean is used without a null check before its
                        // code is read.
                        if(loginUserBean.getError() == 0)
                            view.showUserInfo(loginUserBean);
                        else
                            view.showUserInfo(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


}
