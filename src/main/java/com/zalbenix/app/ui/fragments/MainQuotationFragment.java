/*
 * Hosts two quote pages, an optional list and a full list, in a pager under a fixed tab strip.
 * initView builds both child fragments and the adapter, then links the tabs. Two event handlers
 * switch pages: the all-quotes event picks index 1 and the optional event picks index 0, matching
 * the order in which the fragments are added. No presenter is injected and initData does nothing.
 */
package com.zalbenix.app.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zalbenix.app.R;
import com.zalbenix.app.adapters.ConstomPagerAdapter;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.event.JumpQuoationAllEvent;
import com.zalbenix.app.event.JumpQuoationOpitonalEvent;
import com.zalbenix.app.util.ActivityHelper;

import java.util.ArrayList;

public class MainQuotationFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tl_tab)
    TabLayout mTabView;

    /**
     * Same order as mFragments: index 0 is the optional list, index 1 the full list.
     */
    private String[] tabTitles = {"自选", "行情"};

    public MainQuotationFragment() {

    }

    public static MainQuotationFragment newInstance() {
        return new MainQuotationFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_quotation;
    }

    @Override
    public void initView(android.view.View root, Bundle savedInstanceState) {

        // There are only two pages, so a limit of 2 keeps both pages alive at all times.
        mViewPager.setOffscreenPageLimit(2);
        ArrayList<BaseFragment> mFragments = new ArrayList<>();

        QuoationOptionalFragment quoationOptionalFragment = QuoationOptionalFragment.newInstance();

        QuoationAllFragment quoationAllFragment = QuoationAllFragment.newInstance();

        mFragments.add(quoationOptionalFragment);
        mFragments.add(quoationAllFragment);

        // ConstomPagerAdapter gets the fragments and titles as parallel arrays, so their order
        // must match.
        mViewPager.setAdapter(new ConstomPagerAdapter(getChildFragmentManager(), mFragments, tabTitles));

        setupTabs();
    }

    @Override
    public void injectComponent(AppComponent appComponent) {

    }


    private void setupTabs() {
        mTabView.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(mTabView, 10);
        mTabView.setupWithViewPager(mViewPager);
        // Padding is set in a posted runnable, so it runs after setupWithViewPager has created the
        // tab views.
        mTabView.post(new Runnable() {
            @Override
            public void run() {
                ActivityHelper.setTabPadding(mTabView, 68, 68, false);
            }
        });
    }

    @Override
    public void initData() {

    }

    public void onEventMainThread(JumpQuoationAllEvent jumpQuoationAllEvent) {
        // Index 1 is the full list, the second fragment added in initView.
        mViewPager.setCurrentItem(1);
    }

    public void onEventMainThread(JumpQuoationOpitonalEvent jumpQuoationOpitonalEvent) {
        mViewPager.setCurrentItem(0);
    }
}
