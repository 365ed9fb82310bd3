/*
 * Hosts two child pages, KuaiXunFragment then DajiaFragment, in a ViewPager with a fixed TabLayout
 * above it, titled from tabTitles in the same order. It has no presenter and loads nothing itself,
 * so initData and injectComponent are empty.
 */
package com.zalbenix.app.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zalbenix.app.R;
import com.zalbenix.app.adapters.ConstomPagerAdapter;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.dajia.DajiaFragment;
import com.zalbenix.app.util.ActivityHelper;

import java.util.ArrayList;

public class MainFastMsgFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tl_tab)
    TabLayout mTabView;

    /**
     * Titles match the fragments list by index, so both must keep the same order and length.
     */
    private String[] tabTitles = new String[]{"快讯","打假"};

    public static MainFastMsgFragment newInstance() {
        return new MainFastMsgFragment();
    }

    private void initTabLayout() {
        mTabView.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(mTabView, 10);
        // Must run after the pager has its adapter, because setupWithViewPager builds the tabs
        // from it; initView calls this last.
        mTabView.setupWithViewPager(mViewPager);

        // Posted so the padding is applied after the current layout pass, once the tabs exist.
        mTabView.post(new Runnable() {
            @Override
            public void run() {
                ActivityHelper.setTabPadding(mTabView, 68, 68, false);
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Keeps pages up to two away from the current one alive, so neither child is destroyed
        // when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        KuaiXunFragment kuaiXunFragment = KuaiXunFragment.newInstance();
        DajiaFragment dajiaFragment = DajiaFragment.newInstance();

        fragments.add(kuaiXunFragment);
        fragments.add(dajiaFragment);
        mViewPager.setAdapter(new ConstomPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        initTabLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_fast_msg;
    }

    @Override
    public void initData() {

    }
    @Override
    public void injectComponent(AppComponent appComponent) {

    }
}
