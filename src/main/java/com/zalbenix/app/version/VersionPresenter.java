/*
 * Builds the version-check pipeline on the injected ApiClient. The request runs on the io
 * scheduler and its result is observed on the main thread. bindToLifecycle ties the subscription
 * to the view, so a closed screen gets no callbacks.
 */
package com.zalbenix.app.version;

import com.zalbenix.app.base.BasePresenter;
import com.zalbenix.app.bean.ErrorModel;
import com.zalbenix.app.bean.VersionBean;
import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.network.ErrorHandlingObserver;
import com.zalbenix.app.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server for the newest app version and hands it to VersionContract.View.
 */
public class VersionPresenter extends BasePresenter<VersionContract.View> implements VersionContract.Presenter {
    /**
     * Set once by the constructor, which VersionPresenterFactory calls with a client from its
     * provider.
     */
    ApiClient api;

    VersionPresenter(ApiClient api) {
        this.api = api;
    }

    @Override
    public void checkVersion() {
        // subscribeOn moves the request onto an io thread, and observeOn brings the callbacks back
        // to the main thread, where view.showVersion may touch widgets. view is dereferenced at
        // once, so it must be attached before checkVersion is called.
        api.getVersion().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<VersionBean>bindToLifecycle())
                .subscribe(new ErrorHandlingObserver<VersionBean>() {
                    @Override
                    public void onApiError(ErrorModel error, Throwable e) {
                        // A failed check is only logged; the app goes on with the installed version.
                        Logger.logError(String.valueOf(e));
                    }

                    @Override
                    public void onNext(VersionBean versionBean) {
                        // Error 0 with data is the only answer that reaches the view.
                        if (versionBean.getError() == 0 && versionBean.getData() != null) {
                            view.showVersion(versionBean.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
