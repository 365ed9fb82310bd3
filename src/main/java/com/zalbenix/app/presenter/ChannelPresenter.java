/*
 * Builds the channel list for the view from two parallel string-array resources, one of names and
 * one of ids, read through the application singleton's resources. loadChannels pairs the entries
 * by index, sets each channel's type and selection flag, keeps only the selected ones, and hands
 * the result to the attached view in a single call.
 */
package com.zalbenix.app.presenter;

import com.zalbenix.app.R;
import com.zalbenix.app.SanClockApplication;
import com.zalbenix.app.base.BasePresenter;
import com.zalbenix.app.bean.Channel;
import com.zalbenix.app.contract.ChannelContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelPresenter extends BasePresenter<ChannelContract.View> implements ChannelContract.Presenter {
    public ChannelPresenter() {
    }

    @Override
    public void loadChannels() {
        List<Channel> channels = new ArrayList<>();
        List<String> channelNames = Arrays.asList(SanClockApplication.getInstance().getResources().getStringArray(R.array.news_channel));
        List<String> channelIds = Arrays.asList(SanClockApplication.getInstance().getResources().getStringArray(R.array.news_channel_id));
        // The ids array must hold at least as many entries as the names array, because every index
        // used on the names is also looked up in the ids.
        for (int i = 0; i < channelNames.size(); i++) {
            Channel channel = new Channel();
            channel.setChannelId(channelIds.get(i));
            channel.setChannelName(channelNames.get(i));
            // the first channel is the fixed one; the last three channels are left out
            channel.setChannelType(i < 1 ? 1 : 0);
            // Selection and inclusion use the same test, so every channel passed to the view has
            // select set to true. Example: with 8 ids, indices 0 to 4 are kept and indices 5 to 7
            // are dropped.
            channel.setChannelSelect(i < channelIds.size() - 3);
            if (i < channelIds.size() - 3) {
                channels.add(channel);
            }
        }
        // The view is used without a null check, so one must be attached before loadChannels is
        // called.
        view.showChannels(channels);
    }
}
