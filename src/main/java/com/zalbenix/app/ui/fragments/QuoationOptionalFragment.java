/*
 * Shows a quotation list loaded for the user id stored in preferences, with pull-to-refresh, fed
 * by QuotationListPresenter through showQuotationList. Every request is for page 1: initData reads
 * the id and runs on each onSupportVisible and on login and logout events, while a
 * SubSuccOrCancelEvent starts an automatic pull that reuses the id last read. The tv_add_optional
 * prompt is shown for a null result or one to three items, hidden above three, and tapping it
 * posts a jump event through EventPoster.
 */
package com.zalbenix.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbenix.app.R;
import com.zalbenix.app.adapters.QuoationListAdapter;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.bean.QuoationListBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.QuoationOptionalComponentImpl;
import com.zalbenix.app.event.LogOutSuccEvent;
import com.zalbenix.app.event.LoginSuccEvent;
import com.zalbenix.app.event.SubSuccOrCancelEvent;
import com.zalbenix.app.contract.QuotationListContract;
import com.zalbenix.app.presenter.QuotationListPresenter;
import com.zalbenix.app.util.EventPoster;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.wxapi.ParallaxPtrFrameLayout;
import com.zalbenix.app.widget.RecyclerDividerHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class QuoationOptionalFragment extends BaseFragment<QuotationListPresenter> implements QuotationListContract.View {

    public static QuoationOptionalFragment newInstance() {
        return new QuoationOptionalFragment();
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    ParallaxPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.tv_add_optional)
    TextView tvAddOptional;

    private int loadMorePage = 1;
    /**
     * Goes up by one on each non-empty result.
     */
    private int refreshPage = 1;
    private List<QuoationListBean> optionalList;
    private QuoationListAdapter adapter;
    /**
     * User id read from preferences in initData. Pull-down reuses the last value, so it is null
     * until initData has run once.
     */
    private String userId;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down reloads page 1 for the stored user id.
                presenter.loadQuotationList("down",userId, 1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
        // Backing list given to the adapter; showQuotationList clears it before handling each
        // result, null and empty included.
        optionalList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter = new QuoationListAdapter(context, optionalList));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(RecyclerDividerHelper.createDivider(getContext(), 1, RecyclerDividerHelper.getDividerDrawable()));
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setClipChildren(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quoation_optional;
    }

    @Override
    public void injectComponent(AppComponent appComponent) {
        QuoationOptionalComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initData() {
        //代码加载第一次
        userId = PreferenceUtils.getToken(context);
        // userId is read again just above on every call, so a login or logout takes effect on
        // the next load.
        presenter.loadQuotationList("default",userId, 1);

    }

    @Override
    public void showQuotationList(List<QuoationListBean> list) {
        optionalList.clear();
        // A null result is not shown as a network error: the content view stays, the prompt
        // appears and the adapter is handed the null list.
        if (list == null) {
            showContent();
            mPtrFrameLayout.refreshComplete();
            tvAddOptional.setVisibility(View.VISIBLE);
            adapter.setNewData(list);
        } else {
            if (list.size() == 0) {
                // An empty list ends load-more and shows content without touching the prompt,
                // which keeps the visibility it had before.
                adapter.loadMoreEnd();
                mPtrFrameLayout.refreshComplete();
                showContent();
            } else {
                // E.g. 4 items hide the prompt, while 3 items show it.
                if (list.size() > 3) {
                    tvAddOptional.setVisibility(View.GONE);
                } else {
                    tvAddOptional.setVisibility(View.VISIBLE);
                }
                refreshPage++;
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

    /**
     * The view binder calls this through its debouncing listener with the tapped view, so the
     * switch sees the tv_add_optional id.
     */
    @OnClick({ R.id.tv_add_optional})
    void clickOption(View view) {
        switch (view.getId()){
            case R.id.tv_add_optional:
                EventPoster.postJumpAllEvent();
                break;
        }
    }

    public void onEventMainThread(LogOutSuccEvent event) {
        initData();
    }

    public void onEventMainThread(LoginSuccEvent event) {
        initData();
    }

    public void onEventMainThread(SubSuccOrCancelEvent event) {
        // Guards events that come while views are unbound, since clearFields sets mPtrFrameLayout
        // to null.
        if(mPtrFrameLayout!=null){
            // autoRefresh runs the pull handler, so the reload uses the stored userId instead of
            // reading preferences again.
            mPtrFrameLayout.autoRefresh();
        }

    }
}
