/*
 * Loads a page of HeardLineBean headlines and the banner sliders for one view. Each ApiClient
 * request runs on the io scheduler and delivers its result on the Android main thread. loadHome
 * starts both requests, and they are independent: a headline failure does not stop the banners,
 * and a banner failure is only logged. The direction argument decides whether headlines go to the
 * first-page callback or the more callback. Both chains are composed with the transformer from
 * view.bindToLifecycle().
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.base.BasePresenter;
import com.zalbenix.app.bean.BannerBean;
import com.zalbenix.app.bean.ErrorModel;
import com.zalbenix.app.bean.HeardLineBean;
import com.zalbenix.app.contract.BannerContract;
import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.network.ErrorHandlingObserver;
import com.zalbenix.app.util.Logger;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BannerPresenter  extends BasePresenter<BannerContract.View> implements BannerContract.Presenter {
    ApiClient api;

    public BannerPresenter(ApiClient api) {
        this.api = api;
    }
    /**
     * next is passed as the headline page and 10 as the page size. direction must not be null,
     * since equals is called on it, and only "up" selects showMoreHeardLines.
     */
    public void loadHome(final String direction, int next){
        api.getHeadlines(next,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new ErrorHandlingObserver<List<HeardLineBean>>() {

                    @Override
                    public void onApiError(ErrorModel errorModel, Throwable e) {
                        if(!direction.equals("up")) {
                            view.showHeardLines(null);
                        }else {
                            view.showMoreHeardLines(null);
                        }
                    }

                    @Override
                    public void onNext(List<HeardLineBean> list) {
                        if(!direction.equals("up")) {
                            view.showHeardLines(list);
                        }else {
                            view.showMoreHeardLines(list);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        api.getBanners()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(view.bindToLifecycle())
            .subscribe(new ErrorHandlingObserver<BannerBean>() {
                @Override
                public void onNext(BannerBean bannerBean) {
                    view.showBanners(bannerBean.getSliders());
                }
                @Override
                public void onApiError(ErrorModel errorModel, Throwable e) {
                    // A banner failure only logs, so in that case the view gets no banner callback
                    // at all.
                    Logger.logError(e.toString());
                }
                @Override
                public void onComplete() {

                }
            });
    }
}
