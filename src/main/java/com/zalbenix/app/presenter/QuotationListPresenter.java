/*
 * Loads one page of subscriptions for a token and hands it to the view through a single method,
 * showQuotationList, where null means no data or failure. The request runs on the IO scheduler and
 * delivers on the main thread. It uses a plain Observer rather than ErrorHandlingObserver and has
 * no lifecycle binding to the view.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.base.BasePresenter;
import com.zalbenix.app.bean.QuoationListBean;
import com.zalbenix.app.contract.QuotationListContract;
import com.zalbenix.app.network.ApiClient;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 * 行情订阅
 * </p>
 */

public class QuotationListPresenter extends BasePresenter<QuotationListContract.View> implements QuotationListContract.Presenter {
    ApiClient api;

    public QuotationListPresenter(ApiClient api) {
        this.api = api;
    }

    /**
     * token is passed as the first argument of getSubscriptions. The page size is fixed at 10.
     */
    @Override
    public void loadQuotationList(String direction, String token, int page) {

        // direction plays no part in this request.
        api.getSubscriptions(token, page, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<QuoationListBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<QuoationListBean> list) {
                        try {
                            // An empty list is treated the same as a missing one. Both end as
                            // showQuotationList(null), so the view cannot tell an empty result
                            // from a failure.
                            if(list !=null && list.size()>0){
                                view.showQuotationList(list);
                            }else{
                                view.showQuotationList(null);
                            }
                        } catch (Exception e) {
                            view.showQuotationList(null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Every stream error ends in the same null call, so the view sees failure
                        // the same way as an empty page.
                        view.showQuotationList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


}
