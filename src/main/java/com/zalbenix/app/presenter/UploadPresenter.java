/*
 * Sends two kinds of profile updates through the API client. uploadFile posts an avatar file with
 * a token, and requestDetail sends a single value with a mode to updateProfile. Both use the same
 * response handling, so the view sees either showResponse on success or showMessage with the
 * server's text or with null. Neither request is bound to the view's lifecycle.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.base.BasePresenter;
import com.zalbenix.app.bean.ErrorModel;
import com.zalbenix.app.bean.ResposeBean;
import com.zalbenix.app.contract.ResultContract;
import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.network.ErrorHandlingObserver;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UploadPresenter extends BasePresenter<ResultContract.View> implements ResultContract.Presenter {
    ApiClient api;

    public UploadPresenter(ApiClient api) {
        this.api = api;
    }

    @Override
    public void uploadFile(String token, File file) {
        // The token and file go straight to uploadAvatar, and this presenter checks neither of
        // them.
        api.uploadAvatar(token, file).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingObserver<ResposeBean>() {
                    @Override
                    public void onApiError(ErrorModel error, Throwable e) {
                        // A transport or API failure ends as showMessage(null), the same call that
                        // a null response produces.
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(ResposeBean response) {
                        // There are three outcomes. A non-null response with error 0 is shown. A
                        // non-null response with another code, for example 2, shows its message. A
                        // null response gives showMessage(null).
                        if (response != null && response.getError() == 0)
                        view.showResponse(response);
                        else if (response != null)
                            view.showMessage(response.getMessage());
                        else
                            view.showMessage(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void requestDetail(String token, String value, int mode) {
        // mode is passed to updateProfile unchanged, and the meaning of each value is decided
        // there.
        api.updateProfile(token, value, mode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingObserver<ResposeBean>() {
                    @Override
                    public void onApiError(ErrorModel error, Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(ResposeBean response) {
                        // Uses the same three-way handling as uploadFile, so the view needs only
                        // one pair of callbacks for both requests.
                        if (response != null && response.getError() == 0)
                            view.showResponse(response);
                        else if (response != null)
                            view.showMessage(response.getMessage());
                        else
                            view.showMessage(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
