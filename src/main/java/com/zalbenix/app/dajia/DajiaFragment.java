/*
 * Fragment that shows the news list inside a pull-to-refresh layout, with load-more paging and a
 * sticky date header. initData reads the token and asks the presenter for page 0 as "default".
 * Pull-down asks again for page 0 as "down", and load-more asks for morePage as "up". The
 * presenter answers through showList for a full page and through showMoreList for an appended
 * page. The scroll listener reads the tags and dates set by DajiaAdapter to update the header text
 * and to push it up.
 */
package com.zalbenix.app.dajia;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.bean.KuaiXunBean.DataBean.DataListBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.DajiaFragmentComponentImpl;
import com.zalbenix.app.contract.KuaiXunContract;
import com.zalbenix.app.presenter.KuaiXunPresenter;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.wxapi.ParallaxPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class DajiaFragment extends BaseFragment<KuaiXunPresenter> implements KuaiXunContract.View {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    ParallaxPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.tv_sticky_header_view)
    TextView tvStickyHeaderView;
    private DajiaAdapter adapter;
    private List<DataListBean> items;

    private String token;
    /**
     * Next page for load-more; page 0 always comes from the first load or a refresh.
     */
    private int morePage = 1;
    private int refreshPage = 1;

    public static DajiaFragment newInstance() {
        return new DajiaFragment();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always starts again from page 0, with the token read by the last
                // initData.
                presenter.loadKuaiXun("down", 0, token);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list can be pulled down, i.e. when it is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);

            }
        });

        items = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts on this empty list, which showList clears again before each full
        // load.
        mRecyclerView.setAdapter(adapter = new DajiaAdapter(getActivity(), items));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadKuaiXun("up", morePage, token);
            }
        }, mRecyclerView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 吸顶日期标题：显示顶部条目的日期，并被下一组日期的首项向上推出
                View stickyInfoView = recyclerView.findChildViewUnder(tvStickyHeaderView.getMeasuredWidth() / 2, 5);
                // Probes the row 5 px below the top, at the header's horizontal middle, and shows
                // that row's date.
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
                }

                // Probes the row just under the header's bottom edge. Example: with a 40 px header
                // and a tag-2 row whose top is at 25, dealtY is -15, so the header slides up 15 px
                // as the new date group pushes it out. Once that row's top reaches 0 or less, and
                // for any tag-3 row, the offset returns to 0; a tag-1 row leaves it unchanged.
                View transInfoView = recyclerView.findChildViewUnder(tvStickyHeaderView.getMeasuredWidth() / 2, tvStickyHeaderView.getMeasuredHeight() + 1);
                if (transInfoView != null && transInfoView.getTag() != null) {
                    // The adapter stores the tags as Integer values, so this unboxing cast holds.
                    int tag = (int) transInfoView.getTag();
                    int dealtY = transInfoView.getTop() - tvStickyHeaderView.getMeasuredHeight();
                    if (tag == 2) {
                        if (transInfoView.getTop() > 0) {
                            tvStickyHeaderView.setTranslationY(dealtY);
                        } else {
                            tvStickyHeaderView.setTranslationY(0);
                        }
                    } else if (tag == 3) {
                        tvStickyHeaderView.setTranslationY(0);
                    }
                }

            }
        });

        mRecyclerView.setHasFixedSize(true);

    }

    @Override
    public void injectComponent(AppComponent appComponent) {
        DajiaFragmentComponentImpl.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void showList(List<DataListBean> list) {
        items.clear();
        // A null result shows the error state. An empty one leaves the content state as it was.
        if (list == null) {
            showNetError();
            mPtrFrameLayout.refreshComplete();
        } else if (list.size() == 0) {
            adapter.loadMoreEnd();
            mPtrFrameLayout.refreshComplete();
        } else {
            refreshPage++;
            // Page 0 is shown again, so load more goes on from page 1.
            morePage = 1;
            // Both calls are needed so the adapter shows this list and compares dates against the
            // same list.
            adapter.setNewData(list);
            adapter.updateData(list);
            mPtrFrameLayout.refreshComplete();
            showContent();
        }
    }


    @Override
    public void retry() {
        // Goes through initData, so the token is read again before reloading.
        initData();
    }

    @Override
    public void showMoreList(List<DataListBean> list) {
        // A null list marks load-more as failed and an empty list as ended. morePage advances only
        // on a non-empty page, so a failed page is requested again.
        if (list == null) {
            adapter.loadMoreFail();
        } else if (list.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            // Example: after a refresh morePage is 1, the first append loads page 1, and the next
            // request asks for page 2.
            morePage++;
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kuai_xun;
    }

    @Override
    public void initData() {
        // The token stored here is reused by every later refresh and load-more until initData runs
        // again.
        token = PreferenceUtils.getToken(context, "");
        presenter.loadKuaiXun("default", 0, token);
    }
}
