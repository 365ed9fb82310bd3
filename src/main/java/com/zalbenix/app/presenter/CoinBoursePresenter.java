/*
 * Loads a page of bourse rows for a coin name and routes them to the view by direction: "up" goes
 * to showMoreBourse, and any other value goes to showBourse. A plain Observer is used, so success
 * is judged here from the bean's error code. A null body, a nonzero error or a stream error
 * reaches the view as null. An exception thrown while unpacking is only printed.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.base.BasePresenter;
import com.zalbenix.app.bean.CoinBourseBean;
import com.zalbenix.app.contract.CoinBourseContract;
import com.zalbenix.app.network.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CoinBoursePresenter extends BasePresenter<CoinBourseContract.View> implements CoinBourseContract.Presenter {
    ApiClient api;

    public CoinBoursePresenter(ApiClient api) {
        this.api = api;
    }
    /**
     * name goes to getMarketCoins first, page is the page number and 10 the page size. direction
     * must not be null, because every branch calls equals on it.
     */
    public void loadCoinBourse( final String direction, String name, int page) {
        api.getMarketCoins(name,page,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CoinBourseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CoinBourseBean coinBourseBean) {
                        try {
                            // A null body or a nonzero error is a failure and keeps the direction,
                            // so an "up" load gets showMoreBourse(null).
                            if (null!=coinBourseBean&&coinBourseBean.getError()==0){
                            if (!direction.equals("up")){
                                // getData().getData() unwraps the nested list. If the outer data
                                // object is null this throws into the catch, which only prints the
                                // trace, so the view is not called.
                                view.showBourse(coinBourseBean.getData().getData());

                            }else {
                                view.showMoreBourse(coinBourseBean.getData().getData());
                            }
                            }else if (!direction.equals("up")) {
                                view.showBourse(null);
                            }else {
                                view.showMoreBourse(null);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!direction.equals("up")) {
                            view.showBourse(null);
                        }else {
                            view.showMoreBourse(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
