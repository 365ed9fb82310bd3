/*
 * Shows a coin's exchange rows in a pull-to-refresh RecyclerView and pages through them with the
 * presenter. initData reads the coin from the arguments and asks for page 1 in "default" mode,
 * pull-down asks for page 1 in "down" mode, and the adapter's load-more asks for loadMorePage in
 * "up" mode. Results come back through showBourse, which replaces the list, and showMoreBourse,
 * which appends rows and advances the page. In both, a null result is a failed request and an
 * empty list means there are no rows.
 */
package com.zalbenix.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.app.R;
import com.zalbenix.app.adapters.CoinRankingAdapter;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.bean.CoinInfoBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.DetailBourseFragmentComponentImpl;
import com.zalbenix.app.contract.CoinBourseContract;
import com.zalbenix.app.presenter.CoinBoursePresenter;
import com.zalbenix.app.widget.RecyclerDividerHelper;
import com.zalbenix.app.wxapi.ParallaxPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 币种详情—交易所
 */
public class DetailBourseFragment extends BaseFragment<CoinBoursePresenter> implements CoinBourseContract.View {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    ParallaxPtrFrameLayout mPtrFrameLayout;
    private List<List<String>> bourseItems;
    private CoinRankingAdapter bourseAdapter;
    /**
     * Next page for load-more: page 1 always comes from initData, retry or pull-down, so paging
     * starts at 2.
     */
    private int loadMorePage = 2;
    private CoinInfoBean.DataBean coinInfo;

    /**
     * The coin goes in as a Serializable under the key that initData reads back.
     */
    public static DetailBourseFragment newInstance(CoinInfoBean.DataBean dataBean) {
        DetailBourseFragment fragment = new DetailBourseFragment();
        Bundle args = new Bundle();
        args.putSerializable("CoinInfoBean", dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_coin_bourse;
    }


    @Override
    public void initView( View view, final Bundle savedInstanceState) {
        // Horizontal drags do not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View rootView, View header) {
                // A pull may start only when the RecyclerView itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadMorePage = 2;
                if(coinInfo != null){
                    presenter.loadCoinBourse("down",coinInfo.getCoin_id(), 1);
                }else{
                    // With no coin there is nothing to fetch, so the header is released at once
                    // and does not keep spinning.
                    mPtrFrameLayout.refreshComplete();
                }

            }
        });
        bourseItems = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bourseAdapter = new CoinRankingAdapter(bourseItems);
        mRecyclerView.setAdapter(bourseAdapter);

        // The listener is tied to mRecyclerView and fires when the user scrolls to the end of the
        // loaded rows.
        bourseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadCoinBourse("up",coinInfo.getCoin_id(), loadMorePage);
            }
        }, mRecyclerView);

        mRecyclerView.addItemDecoration(RecyclerDividerHelper.createDivider(getContext(), 1, RecyclerDividerHelper.getDividerDrawable()));
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setClipChildren(false);
    }

    @Override
    public void injectComponent(AppComponent appComponent) {
        DetailBourseFragmentComponentImpl.builder().appComponent(appComponent).build().inject(this);
    }

    /**
     * Every branch calls refreshComplete, so the pull header closes whether page 1 failed, came
     * back empty or had rows.
     */
    @Override
    public void showBourse(List<List<String>> result) {
        bourseItems.clear();
        if (result == null) {
            showNetError();
            mPtrFrameLayout.refreshComplete();
        } else if (result.size() == 0) {
            // Ends load-more so the adapter stops asking for page 2 of an empty list.
            bourseAdapter.loadMoreEnd();
            mPtrFrameLayout.refreshComplete();
            showEmpty();
        } else {
            refreshPage ++;
            // Page 1 is shown again, so load more goes on from page 2.
            loadMorePage = 2;
            bourseAdapter.setNewData(result);
            mPtrFrameLayout.refreshComplete();
            showContent();
        }
    }

    private int refreshPage = 1;
    @Override
    public void initData() {
        // getArguments() is not null-checked, so the fragment must be created through newInstance.
        if(getArguments().containsKey("CoinInfoBean")){
            coinInfo = (CoinInfoBean.DataBean) getArguments().getSerializable("CoinInfoBean");
        }
        if(coinInfo != null){
            presenter.loadCoinBourse("default",coinInfo.getCoin_id(), 1);
        }else{
            mPtrFrameLayout.refreshComplete();
            // With no coin, the error view is shown in place of the list.
            showNetError();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs the page-1 load each time onSupportVisible fires, so returning to the fragment refetches.
        initData();
    }

    @Override
    public void retry() {
        // Repeats the page-1 request after the base retry; with no coin it fetches nothing.
        super.retry();
        if (coinInfo != null) {
            presenter.loadCoinBourse("default", coinInfo.getCoin_id(), 1);
        }
    }

    /**
     * loadMorePage only advances on success. For example, page 2 succeeds and the page becomes 3;
     * if page 3 then fails, loadMoreFail leaves it at 3, so the next attempt asks for page 3
     * again.
     */
    @Override
    public void showMoreBourse(List<List<String>> result) {
        if (result == null) {
            bourseAdapter.loadMoreFail();
        } else if (result.size() == 0) {
            bourseAdapter.loadMoreEnd();
        } else {
            loadMorePage++;
            // the Collection overload appends to the existing items
            bourseAdapter.addData(result);
            bourseAdapter.loadMoreComplete();
        }
    }
}
