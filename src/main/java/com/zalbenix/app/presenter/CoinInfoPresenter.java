/*
 * Fetches one coin's details and posts a subscribeCoin request with an opt value, both with a
 * token. Each request runs on io, and results arrive on the main thread. loadCoinInfo gives the
 * view data only when the bean's error is 0, and null on an API error. postCoinInfo shows the
 * ResposeBean on success and otherwise a message. Neither chain is composed with
 * view.bindToLifecycle().
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.base.BasePresenter;
import com.zalbenix.app.bean.CoinInfoBean;
import com.zalbenix.app.bean.ErrorModel;
import com.zalbenix.app.bean.ResposeBean;
import com.zalbenix.app.contract.CoinInfoContract;
import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.network.ErrorHandlingObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CoinInfoPresenter extends BasePresenter<CoinInfoContract.View> implements CoinInfoContract.Presenter {
    ApiClient api;

    public CoinInfoPresenter(ApiClient api) {
        this.api = api;
    }
    /**
     * Takes the token first and the coin id second, as postCoinInfo does.
     */
    public void loadCoinInfo(String token, String coinId){
        api.getCoinInfo(token,coinId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingObserver<CoinInfoBean>() {
                    @Override
                    public void onNext(CoinInfoBean coinInfoBean) {
                        // A nonzero error makes no view call at all; only the API error path sends
                        // null.
                        if (coinInfoBean.getError() == 0) {
                            view.showCoinInfo(coinInfoBean.getData());
                        }
                    }
                    @Override
                    public void onApiError(ErrorModel errorModel, Throwable throwable) {
                        // Any failure that ErrorHandlingObserver reports reaches the view as
                        // showCoinInfo(null).
                        view.showCoinInfo(null);
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Takes the token before coinId, like loadCoinInfo. opt is passed through unchanged.
     */
    public void postCoinInfo(String token, String coinId, String opt){
        api.subscribeCoin(token,coinId,opt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingObserver<ResposeBean>() {
                    @Override
                    public void onNext(ResposeBean resposeBean) {
                        // A nonzero error sends showMessage(null), so the view must accept a null
                        // message. The API error path passes the ErrorModel's message instead.
                        if (resposeBean.getError() == 0) {
                            view.showResponse(resposeBean);
                        }else {
                            view.showMessage(null);
                        }
                    }
                    @Override
                    public void onApiError(ErrorModel errorModel, Throwable throwable) {
                        view.showMessage(errorModel.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
