/*
 * Fetches one page of posts from the API client and sends it to the view, choosing by mode whether
 * the result replaces the shown list or is added to it. The request runs on the IO scheduler and
 * delivers on the Android main thread. It is bound to the view's lifecycle, so no results arrive
 * after that lifecycle ends.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.base.BasePresenter;
import com.zalbenix.app.bean.ErrorModel;
import com.zalbenix.app.bean.HeardLineBean;
import com.zalbenix.app.contract.HeardLineContract;
import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.network.ErrorHandlingObserver;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HeardLinePresenter extends BasePresenter<HeardLineContract.View> implements HeardLineContract.Presenter {
    ApiClient api;

    public HeardLinePresenter(ApiClient api) {
        this.api = api;
    }

    @Override
    public void loadHeardLines(final String mode, int page) {
        // The page size is fixed at 10, and mode is not sent to the server.
        api.getCategoryPosts( page, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new ErrorHandlingObserver<List<HeardLineBean>>() {
                    @Override
                    public void onApiError(ErrorModel error, Throwable e) {
                        // Mode "up" routes to showMoreHeardLines and every other value routes to
                        // showHeardLines. A null argument tells either method that the request
                        // failed. A null mode throws NullPointerException here and in onNext,
                        // because equals is called on it.
                        if (!mode.equals("up"))
                            view.showHeardLines(null);
                        else
                            view.showMoreHeardLines(null);
                    }

                    @Override
                    public void onNext(List<HeardLineBean> heardLines) {
                        // Uses the same routing as the error path and passes the received list on
                        // as is, whether it is empty or not.
                        if (!mode.equals("up"))
                            view.showHeardLines(heardLines);
                        else
                            view.showMoreHeardLines(heardLines);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


}
