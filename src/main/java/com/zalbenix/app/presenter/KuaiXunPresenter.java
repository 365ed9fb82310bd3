/*
 * Loads one page of KuaiXunBean news for a category and flattens its day groups into one item list
 * for the view. Results are observed on the main thread with a plain Observer. Direction "up"
 * sends them to showMoreList, and any other value sends them to showList. A null body, a non-"200"
 * status, an exception while flattening and a stream error each end, for a non-null direction, as
 * a null list on the callback for that direction.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.base.BasePresenter;
import com.zalbenix.app.bean.KuaiXunBean;
import com.zalbenix.app.contract.KuaiXunContract;
import com.zalbenix.app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class KuaiXunPresenter extends BasePresenter<KuaiXunContract.View> implements KuaiXunContract.Presenter {
    ApiClient api;

    public KuaiXunPresenter(ApiClient api) {
        this.api = api;
    }

    /**
     * direction must not be null, since every branch calls equals on it. category goes to postNews
     * unchanged.
     */
    public void loadKuaiXun(final String direction, int page,String category) {
        // 7 is the first argument here, where TabKuaiXunPresenter passes 3. page is the page
        // number and 10 the page size.
        api.postNews(7,page,10,category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<KuaiXunBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(KuaiXunBean kuaiXunBean) {
                        try {
                            // A null body or a status other than "200" is a failure and keeps the
                            // direction, so an "up" load gets showMoreList(null). A null status
                            // throws and ends in the catch below.
                            if(null!=kuaiXunBean&&kuaiXunBean.getStatus().equals("200")) {
                                List<String> dates = new ArrayList<>();
                                // Both branches flatten the same way; only the view callback they
                                // call differs.
                                if (!direction.equals("up")) {
                                    List<KuaiXunBean.DataBean.DataListBean> kuaiXunBeanList = new ArrayList<>();
                                    // Groups are concatenated in order. For example, day groups
                                    // holding 3 and 2 items give one list of 5: the first group's
                                    // items, then the second's.
                                    for (int i = 0; i < kuaiXunBean.getData().size(); i++) {
                                        kuaiXunBeanList.addAll(kuaiXunBean.getData().get(i).getDataList());
                                        dates.add(kuaiXunBean.getData().get(i).getDays());
                                    }
                                    view.showList(kuaiXunBeanList);
                                } else {
                                    List<KuaiXunBean.DataBean.DataListBean> kuaiXunMoreBeanList = new ArrayList<>();
                                    for (int i = 0; i < kuaiXunBean.getData().size(); i++) {
                                        kuaiXunMoreBeanList.addAll(kuaiXunBean.getData().get(i).getDataList());
                                        dates.add(kuaiXunBean.getData().get(i).getDays());
                                    }
                                    view.showMoreList(kuaiXunMoreBeanList);
                                }
                            }else if (!direction.equals("up")) {
                                view.showList(null);
                            }else {
                                view.showMoreList(null);
                            }
                        }catch (Exception e){
                            // Exceptions here, such as a null item list in a group, end as a
                            // network error does, in the view's callback for the direction.
                            onError(e);
                            // By this point onError has already sent null to the view; the trace
                            // is only printed.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!direction.equals("up")) {
                            view.showList(null);
                        }else {
                            view.showMoreList(null);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
