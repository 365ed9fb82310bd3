/*
 * Shows the full quotation list with pull-to-refresh and load-more, fed by QuotationPresenter
 * through showQuotations and showMoreQuotations. initData asks for page 1 and runs on each
 * onSupportVisible and again on the login and logout events handled by the onEventMainThread
 * methods. Pull-down also asks for page 1, load-more asks for loadMorePage, and a non-empty page-1
 * result replaces the rows and resets load-more to page 2.
 */
package com.zalbenix.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.app.R;
import com.zalbenix.app.adapters.QuoationListAdapter;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.bean.QuoationListBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.QuoationAllComponentImpl;
import com.zalbenix.app.event.LogOutSuccEvent;
import com.zalbenix.app.event.LoginSuccEvent;
import com.zalbenix.app.contract.QuotationContract;
import com.zalbenix.app.presenter.QuotationPresenter;
import com.zalbenix.app.wxapi.ParallaxPtrFrameLayout;
import com.zalbenix.app.widget.RecyclerDividerHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class QuoationAllFragment extends BaseFragment<QuotationPresenter> implements QuotationContract.View {

    public static QuoationAllFragment newInstance() {
        return new QuoationAllFragment();
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    ParallaxPtrFrameLayout mPtrFrameLayout;
    /**
     * Backing list given to the adapter at construction; showQuotations clears it at the start of
     * every refresh result.
     */
    private List<QuoationListBean> quoations;
    private QuoationListAdapter adapter;
    /**
     * Starts at 2, the page after the default load. It grows only on a non-empty page.
     */
    private int loadMorePage = 2;
    /**
     * Goes up by one on each non-empty refresh result.
     */
    private int refreshPage = 1;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down always reloads page 1.
                presenter.loadQuotations("down", 1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
        quoations = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter = new QuoationListAdapter(context, quoations));
        // Load-more asks for loadMorePage with mode "up", and that number moves only when a
        // non-empty page comes back.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadQuotations("up", loadMorePage);
            }
        }, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(RecyclerDividerHelper.createDivider(getContext(), 1, RecyclerDividerHelper.getDividerDrawable()));
        // Rows may draw into the list's padding and outside their own bounds instead of being
        // clipped.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setClipChildren(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quoation_all;
    }

    @Override
    public void injectComponent(AppComponent appComponent) {
        QuoationAllComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initData() {
        //代码加载第一次
        presenter.loadQuotations("default", 1);

    }

    @Override
    public void showQuotations(List<QuoationListBean> list) {
        // Cleared before the null check, so the backing list empties even when the load failed.
        quoations.clear();
        if (list == null) {
            showNetError();
            mPtrFrameLayout.refreshComplete();
            return;
        } else {
            // An empty refresh result does not advance refreshPage.
            if (list.size() == 0) {
                // An empty page-1 result ends load-more and stops the spinner but leaves the shown
                // rows and view state as they were.
                adapter.loadMoreEnd();
                mPtrFrameLayout.refreshComplete();
            } else {
                refreshPage++;
                loadMorePage = 2;
                adapter.setNewData(list);
                mPtrFrameLayout.refreshComplete();
                showContent();
            }
        }
    }

    @Override
    public void onSupportVisible() {
        initData();
    }

    @Override
    public void showMoreQuotations(List<QuoationListBean> list) {
        if (list == null) {
            // A null load-more page closes the footer and then turns load-more off, so no further
            // pages are asked for while it stays off.
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(false);
        } else {
            if (list.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                // E.g. with loadMorePage at 2, a non-empty page 2 makes the next request page 3.
                loadMorePage++;
                adapter.addData(list);
                adapter.loadMoreComplete();
            }
        }
    }

    public void onEventMainThread(LogOutSuccEvent event) {
        initData();
    }

    public void onEventMainThread(LoginSuccEvent event) {
        initData();
    }
}
