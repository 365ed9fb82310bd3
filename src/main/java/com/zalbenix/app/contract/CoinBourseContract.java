/*
 * Declares a view that receives bourse rows as lists of strings, either as a first page or as a
 * further page chosen by direction.
 */
package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;

import java.util.List;

public interface CoinBourseContract {
    interface Presenter extends IBasePresenter {
    }
    interface View extends BaseView {
        void showBourse(List<List<String>> bourseBeanList);
        void showMoreBourse(List<List<String>> bourseBeans);
    }
}
