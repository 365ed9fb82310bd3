/*
 * Shows news channels as a pager with a tab strip. initView registers a page listener that records
 * the selected position and channel name. initData asks the presenter for channels, and the
 * contract callback showChannels copies them into channels, builds a pager of child fragments from
 * them and links the tab strip. currentPosition and currentChannelName follow whichever page the
 * user selects.
 */
package com.zalbenix.app.ui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalbenix.app.R;
import com.zalbenix.app.adapters.HeardLinePagerAdapter;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.bean.Channel;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.MainPageNewsComponentImpl;
import com.zalbenix.app.contract.ChannelContract;
import com.zalbenix.app.presenter.ChannelPresenter;
import com.zalbenix.app.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainPageNewsFragment extends BaseFragment<ChannelPresenter> implements ChannelContract.View {

    @BindView(R.id.SlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager mViewpager;

    private HeardLinePagerAdapter channelAdapter;

    private List<Channel> channels;

    private int currentPosition;
    private String currentChannelName;


    @Override
    public void initView(android.view.View root, Bundle savedInstanceState) {
        channels = new ArrayList<>();


        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Reads channels by the pager position, so it relies on channels matching the list
                // that built the adapter; showChannels fills channels before it sets the adapter.
                currentChannelName = channels.get(position).getChannelName();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void injectComponent(AppComponent appComponent) {
        MainPageNewsComponentImpl.newBuilder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void showChannels(List<Channel> channelBeen) {
        // A null list keeps the current pages and only shows a message.
        if (channelBeen != null) {
            channels.clear();
            channels.addAll(channelBeen);
            // The adapter gets the incoming list itself, while channels holds its own copy.
            channelAdapter = new HeardLinePagerAdapter(getChildFragmentManager(), channelBeen);
            mViewpager.setAdapter(channelAdapter);
            // Keeps two pages on each side alive; for example, with page 3 selected, pages 1
            // through 5 stay loaded.
            mViewpager.setOffscreenPageLimit(2);
            mViewpager.setCurrentItem(0, false);
            // setViewPager reads the pager's adapter, so it has to come after setAdapter.
            mSlidingTabLayout.setViewPager(mViewpager);
        } else {
            showMessage("数据异常");
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_news;
    }


    @Override
    public void initData() {
        channels = new ArrayList<>();

        presenter.loadChannels();
    }
}
