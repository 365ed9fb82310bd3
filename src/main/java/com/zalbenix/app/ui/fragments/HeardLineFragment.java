/*
 * Shows a pull-to-refresh list of headline articles under an auto-scrolling image banner, fed by
 * BannerPresenter through the BannerContract.View callbacks. initView wires pull-to-refresh to
 * presenter.loadHome with "down" and load-more to it with "up", inflates the header and builds an
 * empty banner. initData reads the creation arguments and makes the first "default" load.
 * showHeardLines replaces the list and resets paging, showMoreHeardLines appends pages, and
 * showBanners rebuilds the banner and adds the header at most once. A Timer task drives
 * bannerHandler every five seconds to advance the pager unless the user is touching it, and
 * onDestroy stops both.
 */
package com.zalbenix.app.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.app.R;
import com.zalbenix.app.adapters.HeardLineAdapter;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.bean.BannerBean;
import com.zalbenix.app.bean.HeardLineBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.HeardLineFragmentComponentImpl;
import com.zalbenix.app.contract.BannerContract;
import com.zalbenix.app.presenter.BannerPresenter;
import com.zalbenix.app.util.IntentHelper;
import com.zalbenix.app.widget.banner.AutoScrollTask;
import com.zalbenix.app.widget.banner.BannerPagerAdapter;
import com.zalbenix.app.widget.banner.IndicatorView;
import com.zalbenix.app.wxapi.ParallaxPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class HeardLineFragment extends BaseFragment<BannerPresenter>
        implements BannerContract.View{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    ParallaxPtrFrameLayout mPtrFrameLayout;
    private HeardLineAdapter heardLineAdapter; //头条adapter
    private List<BannerBean.SlidersBean> sliders;
    //headerView
    private View headerView;
    ViewPager bannerPager;
    private IndicatorView indicatorView;
    private TextView bannerTitleView;
    private TextView hotArticleView;
    private LinearLayout newsTimeLayout;
    // banner pagerview
    private BannerPagerAdapter bannerAdapter;
    /**
     * Item the handler last moved the pager to; it wraps to 0 after 9999.
     */
    private int currentBannerPosition;
    /**
     * Starts empty so initView can build the banner before any slider data arrives; showBanners
     * replaces it with the picture URLs.
     */
    private List<String> bannerPics = new ArrayList<>();
    /**
     * Parallel to bannerUrls and bannerPicUrls: index i of each list describes the same slider,
     * which the banner click listener in showBanners relies on.
     */
    private ArrayList<String> bannerTitles;
    private ArrayList<String> bannerUrls;
    private ArrayList<String> bannerPicUrls;
    /**
     * Created with the fragment; onDestroy cancels it and sets it to null, and startAutoScroll
     * makes a new one when it is null.
     */
    private Timer timer = new Timer();
    /**
     * True while a finger is down or moving on the pager, so the handler skips its advance and
     * does not fight the user's swipe.
     */
    private boolean isTouchingBanner = false;
    private AutoScrollTask autoScrollTask;
    private String newsId;
    private int position;

    /**
     * Built with Handler(Callback), so messages are handled on the looper of the thread that
     * creates the fragment, while AutoScrollTask is constructed with this handler and run on the
     * Timer thread. Each message moves the pager one item forward, e.g. from 500 to 501, and from
     * 9999 back to 0.
     */
    Handler bannerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message message) {
            if (!isTouchingBanner) {
                currentBannerPosition = bannerPager.getCurrentItem();
                currentBannerPosition = (currentBannerPosition +1) % 10000;
                bannerPager.setCurrentItem(currentBannerPosition);
            }
            return true;
        }
    });

    private boolean isRemoveHeaderView = false;
    /**
     * Page the next load-more asks for; it is 2 because both the first load and a refresh fetch
     * page 1.
     */
    private int nextPage = 2;
    private int refreshPage = 1;

    /**
     * These argument keys must match the ones read in initData. Arguments survive the
     * fragment being recreated, unlike plain fields.
     */
    public static HeardLineFragment newInstance(final String newsId, int position,
                                                boolean isRemoveHeaderView) {
        Bundle bundle = new Bundle();
        bundle.putString("newsid", newsId);
        bundle.putInt("position", position);
        bundle.putBoolean("isRemoveHeaderView", isRemoveHeaderView);
        HeardLineFragment fragment = new HeardLineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates a fresh adapter over the current bannerPics, binds the indicator to its size and
     * starts at item size*100, e.g. 5 pictures start at item 500 and an empty list at 0. It runs
     * from initView and again from showBanners, so each call replaces the adapter and listeners
     * and restarts auto-scroll.
     */
    private void initBanner() {
        bannerAdapter = new BannerPagerAdapter(context, bannerPics);
        bannerPager.setAdapter(bannerAdapter);
        indicatorView.bindViewPager(bannerPics.size(), bannerPager);
        bannerPager.setCurrentItem(bannerPics.size() * 100);
        bannerPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        isTouchingBanner = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isTouchingBanner = false;
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the pager, so swiping still works; the
                // listener only records the touch state.
                return false;
            }
        });
        indicatorView.setOnPageChangeListener(new IndicatorView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // bannerTitles stays null until showBanners runs, so page changes on the first,
                // empty banner set no title.
                if (bannerTitles != null) {
                    bannerTitleView.setText(bannerTitles.get(position));
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        startAutoScroll();
    }


    /**
     * initBanner runs more than once, so the previous task is cancelled before a new one is
     * scheduled; otherwise two tasks would advance the banner twice per period.
     */
    private void startAutoScroll(){
        if (timer == null) {
            timer = new Timer();
        }

        if (autoScrollTask != null) {
            autoScrollTask.cancel();
        }
        autoScrollTask = new AutoScrollTask(bannerHandler);

        if (timer != null && autoScrollTask != null){
            timer.schedule(autoScrollTask, 5000, 5000); // 5s后开始，每隔5s执行一次
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Horizontal drags go to the banner pager instead of starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                presenter.loadHome("down", 1);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // A pull may start only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

        sliders = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setAdapter(heardLineAdapter = new HeardLineAdapter(R.layout.item_heard_line, getActivity()));
        heardLineAdapter.setEnableLoadMore(true);
        // Asks for the next page when the list is within one item of its end.
        heardLineAdapter.setPreLoadNumber(1);
        heardLineAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadHome("up", nextPage);
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                final HeardLineBean bean = (HeardLineBean) adapter.getItem(position);
                IntentHelper.startArticleDetail(context, bean.getPost_thumbnail(),
                        bean.getTitle().getRendered(), bean.getLink());
            }
        });

        //如果每个项目都是相同的高度和宽度，调用这个方法可能会略微提高性能。
        mRecyclerView.setHasFixedSize(true);

        //add head view
        // Inflated without a parent. The fields below must be found before initBanner runs,
        // because it uses them.
        headerView = View.inflate(getActivity(),
                R.layout.news_detail_headerview, null);
        bannerPager = (ViewPager) headerView.findViewById(R.id.vp_banner1);
        indicatorView = (IndicatorView) headerView.findViewById(R.id.idv_banner);
        bannerTitleView = (TextView) headerView.findViewById(R.id.tv_banner_content);
        hotArticleView = (TextView) headerView.findViewById(R.id.tv_hot_article);
        newsTimeLayout = (LinearLayout) headerView.findViewById(R.id.ll_news_time);
        initBanner();
    }

    @Override
    public void injectComponent(AppComponent appComponent) {
        HeardLineFragmentComponentImpl.builder().appComponent(appComponent).build().inject(this);
    }


    @Override
    public void showHeardLines(final List<HeardLineBean> lines) {
        // A null list is treated as a network failure: the error view shows, the spinner stops and
        // the current rows stay.
        if (lines == null) {
            showNetError();
            mPtrFrameLayout.refreshComplete();
        } else {
            refreshPage++;
            // Page 1 is shown again, so load more goes on from page 2.
            nextPage = 2;
            //不需要显示HeaderView时将它删除
            if (isRemoveHeaderView) {
                heardLineAdapter.removeAllHeaderView();
            }
            // setNewData replaces all rows, so a refresh drops any pages loaded before it.
            heardLineAdapter.setNewData(lines);
            mPtrFrameLayout.refreshComplete();
            showContent();
        }
    }

    @Override
    public void retry() {
        // Retry repeats the first load using the stored arguments.
        initData();
    }

    @Override
    public void showMoreHeardLines(final List<HeardLineBean> lines) {
        // Null marks a failed page: the adapter shows its failure state and nextPage stays, so the
        // same page is asked for again. An empty page ends load-more; otherwise the rows are
        // appended and nextPage moves on, e.g. 2 to 3.
        if (lines == null) {
            heardLineAdapter.loadMoreFail();
        } else if (lines.size() == 0) {
            heardLineAdapter.loadMoreEnd();
        } else {
            nextPage++;
            heardLineAdapter.addData(lines);
            heardLineAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showBanners(final List<BannerBean.SlidersBean> bannerBeen) {
        // An empty list leaves the current banner untouched.
        if (bannerBeen.size() != 0) {
            ArrayList<BannerBean.SlidersBean> adapterList = new ArrayList<>();
            adapterList.addAll(bannerBeen);
            bannerPicUrls = new ArrayList<>();
            bannerTitles = new ArrayList<>();
            bannerUrls = new ArrayList<>();
            for (int i = 0; i < adapterList.size(); i++) {
                bannerPicUrls.add(adapterList.get(i).getPic());
                bannerTitles.add(adapterList.get(i).getTitle());
                bannerUrls.add(adapterList.get(i).getUrl());
            }
            // bannerPics must point at the new URLs before initBanner, which sizes the adapter and
            // indicator from it.
            bannerPics = bannerPicUrls;
            // The first title is shown at once, before any page change sets it.
            bannerTitleView.setText(bannerTitles.get(0));
            initBanner();
            bannerAdapter.setImageUrls(bannerPics);
            bannerAdapter.setLinkUrls(bannerUrls);
            bannerAdapter.notifyDataSetChanged();

            //为Banner图实现点击功能
            bannerAdapter.setOnBannerItemClickListener(new BannerPagerAdapter.OnBannerItemClickListener() {
                @Override
                public void onItemClick(final int pos, final String url) {
                    // pos indexes the three parallel lists filled above, so they must keep the
                    // same length and order.
                    IntentHelper.startArticleDetail(context, bannerPicUrls.get(pos), bannerTitles.get(pos),
                            bannerUrls.get(pos));
                }
            });
            // The header count check keeps repeated banner loads from adding the header twice, and
            // the header is not added when the arguments asked to remove it.
            if (heardLineAdapter.getHeaderLayoutCount() < 1 && !isRemoveHeaderView){
                heardLineAdapter.addHeaderView(headerView);
            }

            // The first slider's title also fills the hot-article line, whose row then starts
            // IntentHelper.startNewsTime when clicked.
            if (adapterList.size() > 0 && adapterList.get(0).getTitle() != null) {
                hotArticleView.setText(adapterList.get(0).getTitle());
                newsTimeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        IntentHelper.startNewsTime(context);
                    }
                });
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_heard_line;
    }

    @Override
    public void initData() {
        // Without arguments nothing loads, so the fragment must be made through newInstance; page
        // 1 is requested with "default" rather than the "down" used by a pull.
        if (getArguments() != null) {
            newsId = getArguments().getString("newsid");
            position = getArguments().getInt("position");
            isRemoveHeaderView = getArguments().getBoolean("isRemoveHeaderView");

            presenter.loadHome("default", 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the task and then the timer stops the five-second advance; with timer null, a
        // later startAutoScroll builds a new timer.
        if (autoScrollTask != null) {
            autoScrollTask.cancel();
            autoScrollTask = null;
        }
        timer.cancel();
        timer = null;
    }
}
