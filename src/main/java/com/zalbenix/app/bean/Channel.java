/*
 * Holds the id that selects a channel's headline feed and the name shown on its tab;
 * HeardLinePagerAdapter reads both when it builds pages.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

/**
 * A news channel built from the news_channel and news_channel_id arrays.
 */
public class Channel extends BaseBean implements Serializable {
    /**
     * Passed to HeardLineFragment.newInstance when this channel's page is built.
     */
    private String channelId;
    private String channelName;
    /**
     * 1 for the fixed first channel, 0 for the others.
     */
    private int channelType;
    /**
     * Defaults to false until setChannelSelect is called.
     */
    private boolean channelSelect;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setChannelSelect(boolean channelSelect) {
        this.channelSelect = channelSelect;
    }
}
