/*
 * Maps a list of channels to headline pages for a view pager. The pager asks for a fragment by
 * position, and the adapter builds a new HeardLineFragment from that channel's id and position.
 */
package com.zalbenix.app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalbenix.app.bean.Channel;
import com.zalbenix.app.ui.fragments.HeardLineFragment;

import java.util.List;

/**
 * A headlines page per channel, titled by the channel name. Only the first channel keeps the
 * banner header.
 */
public class HeardLinePagerAdapter extends FragmentPagerAdapter {
    private List<Channel> channels;

    public HeardLinePagerAdapter(FragmentManager fm, List<Channel> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        // The third argument is false only at position 0; with three channels the flags are false,
        // true, true. FragmentPagerAdapter calls getItem only when it holds no fragment for that
        // position yet.
        return HeardLineFragment.newInstance(channels.get(position).getChannelId(), position, position != 0);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getChannelName();
    }
}
