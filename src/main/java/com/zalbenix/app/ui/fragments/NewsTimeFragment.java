/*
 * Shows headlines in a RecyclerView with pull-to-refresh and load-more, asking HeardLinePresenter
 * for pages and getting them back through showHeardLines and showMoreHeardLines. initView wires
 * the pull handler, adapter, load-more listener and item taps; initData, run again on each
 * onSupportVisible, asks for page 1. A non-null page-1 result replaces the list and resets
 * loadMorePage to 2, and each non-empty load-more page moves it on by one. Tapping a row saves a
 * read flag for its id through ReadStateDaoHolder before opening the article.
 */
package com.zalbenix.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.app.R;
import com.zalbenix.app.adapters.HeardLineAdapter;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.bean.HeardLineBean;
import com.zalbenix.app.bean.ReadStateBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.NewsTimeComponentImpl;
import com.zalbenix.app.greendao.ReadStateBeanDao;
import com.zalbenix.app.greendao.ReadStateDaoHolder;
import com.zalbenix.app.contract.HeardLineContract;
import com.zalbenix.app.presenter.HeardLinePresenter;
import com.zalbenix.app.util.IntentHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * Headline list screen with pull-to-refresh and paged load-more. It talks to HeardLinePresenter
 * through HeardLineContract.View.
 */
public class NewsTimeFragment extends BaseFragment<HeardLinePresenter> implements HeardLineContract.View {

    /**
     * Only creates the fragment. The presenter is not set here; it arrives later through injectComponent().
     */
    public static NewsTimeFragment newInstance() {
        return new NewsTimeFragment();
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.ll_top_title)
    LinearLayout ll_top_title;
    /**
     * Page asked for by the next load-more; only the two show methods change it.
     */
    private int loadMorePage = 2;
    /**
     * Goes up by one on each non-null refresh result.
     */
    private int refreshPage = 1;
    private HeardLineAdapter adapter;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ll_top_title.setVisibility(View.GONE);
        // Horizontal drags do not start a pull-down refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down always reloads page 1; its arrival starts loadMorePage over.
                presenter.loadHeardLines("down", 1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only while mRecyclerView is scrolled to its top, checked on it
                // rather than on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter = new HeardLineAdapter(R.layout.item_news_time, getActivity()));

        adapter.setEnableLoadMore(true);

        adapter.setPreLoadNumber(1);
        // Load-more asks for loadMorePage with mode "up"; the number moves only after a non-empty
        // page arrives, so a failed page is asked for again under the same number.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadHeardLines("up", loadMorePage);
            }
        }, mRecyclerView);


        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HeardLineBean heardLineBean = (HeardLineBean) adapter.getItem(position);
                // mark the article as read before opening it
                ReadStateBeanDao loadDao= ReadStateDaoHolder.getInstance().loadReadStateBeanDao();
                ReadStateBean bean = new ReadStateBean();
                bean.setIsRead(true);
                // The id is turned into a string by concatenation, so 42 is stored as "42".
                bean.setAid(heardLineBean.getId() + "");
                loadDao.insertOrReplace(bean);
                // The row is redrawn after the flag is saved, so a rebind that looks up the read
                // state sees the new value.
                NewsTimeFragment.this.adapter.notifyItemChanged(position);
                IntentHelper.startArticleDetail(context, heardLineBean.getPost_thumbnail(), heardLineBean.getTitle().getRendered(), heardLineBean.getLink());
            }
        });
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_heard_line;
    }

    @Override
    public void injectComponent(AppComponent appComponent) {
        // This component's inject call is what sets presenter, so every presenter call in this
        // class depends on it having run.
        NewsTimeComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void showHeardLines(List<HeardLineBean> list) {
        // A null list stands for a failed load: the error view shows and the spinner stops, while
        // the rows and both counters stay as they were.
        if (list == null) {
            showNetError();
            mPtrFrameLayout.refreshComplete();
            return;
        } else {
            refreshPage++;
            // Page 1 is shown again, so load more goes on from page 2.
            loadMorePage = 2;
            // setNewData swaps in the whole list, so rows from earlier load-more pages are
            // dropped.
            adapter.setNewData(list);
            mPtrFrameLayout.refreshComplete();
            showContent();
        }
    }

    @Override
    public void initData() {
        //代码加载第一次
        presenter.loadHeardLines("default",1);
    }

    @Override
    public void onSupportVisible() {
        // Each return to visibility loads page 1 again, replacing the list and, through
        // showHeardLines, resetting load-more.
        initData();
    }

    @Override
    public void showMoreHeardLines(List<HeardLineBean> list) {
        if (list == null) {
            adapter.loadMoreFail();
        } else {
            if (list.size() == 0) {
                // An empty page ends load-more, so the adapter stops asking for more.
                adapter.loadMoreEnd();
            } else {
                // E.g. after page 1, pages 2 and 3 arriving non-empty move loadMorePage from 2 to
                // 4, so the next request is page 4.
                loadMorePage++;
                adapter.addData(list);
                adapter.loadMoreComplete();
            }
        }
    }
}
