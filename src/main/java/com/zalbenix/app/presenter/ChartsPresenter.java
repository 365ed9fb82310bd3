/*
 * Fetches chart data for a start and an end value and hands the ChartsBean to the view on the
 * Android main thread. The request runs on the io scheduler. Unlike BannerPresenter, this chain is
 * not composed with view.bindToLifecycle().
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.base.BasePresenter;
import com.zalbenix.app.bean.ChartsBean;
import com.zalbenix.app.bean.ErrorModel;
import com.zalbenix.app.contract.ChartsContract;
import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.network.ErrorHandlingObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChartsPresenter   extends BasePresenter<ChartsContract.View> implements ChartsContract.Presenter{
    ApiClient api;

    public ChartsPresenter(ApiClient api) {
        this.api = api;
    }
    /**
     * start and end are passed through unchanged. Failures that ErrorHandlingObserver reports
     * reach the view as showCharts(null).
     */
    public void loadCharts(String start, String end){
        // Of the two subscribeOn calls, RxJava uses the first, the one nearest the source, so the
        // request runs on io. Results switch to the main thread before any view call.
        api.getCoinCharts(start,end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorHandlingObserver<ChartsBean>() {
                    @Override
                    public void onNext(ChartsBean chartsBean) {
                        view.showCharts(chartsBean);
                    }

                    @Override
                    public void onApiError(ErrorModel errorModel, Throwable e) {
                        view.showCharts(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
