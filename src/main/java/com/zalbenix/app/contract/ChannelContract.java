/*
 * Declares a presenter that loads channels on request and a view that receives the resulting
 * Channel list.
 */
package com.zalbenix.app.contract;

import com.zalbenix.app.base.mvp.BaseView;
import com.zalbenix.app.base.mvp.IBasePresenter;
import com.zalbenix.app.bean.Channel;

import java.util.List;

public interface ChannelContract {
    interface Presenter extends IBasePresenter {
        void loadChannels();
    }
    interface View extends BaseView {
        void showChannels(List<Channel>  list);
    }
}
