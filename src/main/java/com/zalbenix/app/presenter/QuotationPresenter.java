/*
 * Fetches one page of tickers, 100 per page, and sends it to the view either as a replacement list
 * or as an addition, chosen by mode. The request runs on the IO scheduler and delivers on the main
 * thread through a plain Observer, with no lifecycle binding. Every failure path reaches the view
 * as a null argument.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.base.BasePresenter;
import com.zalbenix.app.bean.QuoationListBean;
import com.zalbenix.app.contract.QuotationContract;
import com.zalbenix.app.network.ApiClient;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 * 行情
 * </p>
 */

public class QuotationPresenter extends BasePresenter<QuotationContract.View> implements QuotationContract.Presenter {
    ApiClient api;

    public QuotationPresenter(ApiClient api) {

        this.api = api;
    }

    @Override
    public void loadQuotations(final String mode,int page) {

        // mode is used only to route the result and is not sent to the server.
        api.getTickers( page, 100).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<QuoationListBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<QuoationListBean> list) {
                        try {
                            // A null list always goes to showQuotations(null), even in "up" mode.
                            // An empty list is passed through unchanged to whichever method the
                            // mode picks.
                            if(list !=null){
                                if(!mode.equals("up"))
                                    view.showQuotations(list);
                                else
                                    view.showMoreQuotations(list);

                            }else{
                                view.showQuotations(null);
                            }
                        } catch (Exception e) {
                            view.showQuotations(null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On error, mode "up" calls showMoreQuotations(null) and any other value
                        // calls showQuotations(null). A null mode throws NullPointerException here
                        // and in onNext.
                        if(!mode.equals("up"))
                            view.showQuotations(null);
                        else
                            view.showMoreQuotations(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
