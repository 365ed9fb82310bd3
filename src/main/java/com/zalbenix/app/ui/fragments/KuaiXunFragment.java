/*
 * Shows a pull-to-refresh list for the stored channel, loaded through TabKuaiXunPresenter, with a
 * text header pinned over the list whose text and offset come from the rows scrolling under it. A
 * pull or the timed auto-refresh loads page 0 with "down", and load-more asks for pageIndex with
 * "up". showTabList and showMoreTabList apply the results. A Handler repost loop refreshes every
 * two minutes while the page is shown, and the visibility callbacks start and stop it.
 */
package com.zalbenix.app.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.app.R;
import com.zalbenix.app.adapters.KuaiXunAdapter;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.bean.KuaiXunBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.KuaiXunFragmentComponentImpl;
import com.zalbenix.app.contract.KuaiXunTabContract;
import com.zalbenix.app.presenter.TabKuaiXunPresenter;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.wxapi.ParallaxPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class KuaiXunFragment extends BaseFragment<TabKuaiXunPresenter>
        implements KuaiXunTabContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    ParallaxPtrFrameLayout mPtrFrameLayout;
    private KuaiXunAdapter kuaiXunAdapter; //快讯Adapter
    private List<KuaiXunBean.DataBean.DataListBean> items;
    /**
     * Next page for load-more; page 0 comes from the first load or a refresh, so this goes back to
     * 1 on each refresh.
     */
    private int pageIndex = 1;
    private String channel;
    private int refreshCount = 1;

    //快讯界面自动定时刷新
    private Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (mPtrFrameLayout != null) {
                mPtrFrameLayout.autoRefresh();
                refreshHandler.postDelayed(this, 120000);
            }
        }
    };

    /**
     * No-arg Handler, so it posts to the looper of the thread creating the fragment;
     * autoRefreshTask only reads it when run, after this field is set.
     */
    private Handler refreshHandler = new Handler();

    @BindView(R.id.tv_sticky_header_view)
    TextView tvStickyHeaderView;

    public static KuaiXunFragment newInstance() {
        return new KuaiXunFragment();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A refresh reloads page 0, so load-more goes on from page 1.
                pageIndex = 1;
                presenter.loadTabKuaiXun("down", 0, channel);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
        items = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setAdapter(kuaiXunAdapter = new KuaiXunAdapter(getActivity(), items));

        // showMoreTabList advances pageIndex only on a non-empty page, so after a failure the same
        // page is asked for again.
        kuaiXunAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadTabKuaiXun("up", pageIndex, channel);
            }
        }, mRecyclerView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * Callback method to be invoked when the RecyclerView has been scrolled. This will be
             * called after the scroll has completed.
             * <p>
             * This callback will also be called if visible item range changes after a layout
             * calculation. In that case, dx and dy will be 0.
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx The amount of horizontal scroll.
             * @param dy The amount of vertical scroll.
             */
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //获取整个View布局的第一个view，即最上面的textview
                final View stickyInformView = recyclerView.findChildViewUnder(
                        tvStickyHeaderView.getMeasuredWidth() / 2, 5);
                //表明正在移动布局的View对象不为空，且设置了内容描述
                if (stickyInformView != null && stickyInformView.getContentDescription() != null){
                    //它的文字内容来自于当前View里面的固定内容
                    tvStickyHeaderView.setText(String.valueOf(stickyInformView.getContentDescription()));
                }
                // A second probe, one pixel below the sticky header, finds the row about to push
                // it; its tag must be an Integer because it is cast to int. With tag 2 and a
                // positive top, the header moves up by the overlap, e.g. a 40 px header and a row
                // top of 30 give translationY -10. Tag 2 with a top at or above 0, or tag 3, puts
                // the header back at 0, and other tags leave it where it is.
                final View transInformView = recyclerView.findChildViewUnder(
                        tvStickyHeaderView.getMeasuredWidth() / 2,
                        tvStickyHeaderView.getMeasuredHeight() + 1);

                if (transInformView != null && transInformView.getTag() != null){
                    //粘性头部下方View的Tag值
                    final int transViewStatus = (int) transInformView.getTag();
                    final int dealtY = transInformView.getTop() - tvStickyHeaderView.getMeasuredHeight();

                    if (transViewStatus == 2){
                        if (transInformView.getTop() > 0){
                            tvStickyHeaderView.setTranslationY(dealtY);
                        }else{
                            tvStickyHeaderView.setTranslationY(0);
                        }
                    }else if (transViewStatus == 3){
                        tvStickyHeaderView.setTranslationY(0);
                    }
                }
            }
        });
    }

    @Override
    public void injectComponent(AppComponent appComponent) {
        KuaiXunFragmentComponentImpl.builder().appComponent(appComponent).build().inject(this);
    }


    @Override
    public void showTabList(final List<KuaiXunBean.DataBean.DataListBean> dataList) {
        // items, the list the adapter was created with, is emptied before any branch runs, the
        // null case included.
        items.clear();
        if (dataList == null) {
            showNetError();
            mPtrFrameLayout.refreshComplete();
        } else if (dataList.size() == 0) {
            kuaiXunAdapter.loadMoreEnd();
            mPtrFrameLayout.refreshComplete();
        } else {
            refreshCount++;

            kuaiXunAdapter.setNewData(dataList);
            kuaiXunAdapter.updateData(dataList);
            mPtrFrameLayout.refreshComplete();
            showContent();
        }
    }

    @Override
    public void retry() {
        initData();
    }

    @Override
    public void showMoreTabList(final List<KuaiXunBean.DataBean.DataListBean> dataList) {
        if (dataList == null) {
            kuaiXunAdapter.loadMoreFail();
        } else if (dataList.size() == 0) {
            kuaiXunAdapter.loadMoreEnd();
        } else {
            // E.g. after a refresh pageIndex is 1, and a non-empty page 1 moves it to 2.
            pageIndex++;
            kuaiXunAdapter.addData(dataList);
            kuaiXunAdapter.loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kuai_xun;
    }


    @Override
    public void initData() {
        // The channel is read again on each call, so a retry picks up a changed stored channel.
        channel = PreferenceUtils.getChannel(context, "");
        presenter.loadTabKuaiXun("default", 0, channel);
    }

    /**
     * 每2分钟自动刷新一次，隐藏时停止刷新
     * @param hidden
     */
    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (refreshHandler != null) {
                refreshHandler.removeCallbacks(autoRefreshTask);
            }
        } else {
            refreshHandler.postDelayed(autoRefreshTask, 120000);
        }
    }

    /**
     * This page lives in a ViewPager and is never hidden itself, so the timer follows its
     * visibility to the user: it runs while the page is shown.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Removing first keeps a single pending run when this fires more than once.
        refreshHandler.removeCallbacks(autoRefreshTask);
        refreshHandler.postDelayed(autoRefreshTask, 120000);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        refreshHandler.removeCallbacks(autoRefreshTask);
    }
}
