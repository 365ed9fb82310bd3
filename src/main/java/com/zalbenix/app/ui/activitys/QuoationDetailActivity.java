/*
 * Shows one coin's quote detail. The list item passed in the intent supplies the id and the 24h
 * change, and the presenter's coin info fills the header and three tabbed pages. initData shows a
 * loading dialog and asks the presenter for data; showCoinInfo then builds the pager, tabs, header
 * text and subscribe toggle, and closes the dialog. The subscribe flag is shared by the tap
 * handler, showResponse and showMessage: a tap flips it at once and posts to the server, a
 * successful reply toasts from the flipped value, and a failure flips it back. A login event
 * reruns initData.
 */
package com.zalbenix.app.ui.activitys;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbenix.app.R;
import com.zalbenix.app.adapters.ConstomPagerAdapter;
import com.zalbenix.app.base.BaseActivity;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.bean.CoinInfoBean;
import com.zalbenix.app.bean.QuoationListBean;
import com.zalbenix.app.bean.ResposeBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.QuoationDetailActivityComponentImpl;
import com.zalbenix.app.event.LoginSuccEvent;
import com.zalbenix.app.event.TitleNameEvent;
import com.zalbenix.app.listener.Callbacks;
import com.zalbenix.app.listener.ThrottledClickListener;
import com.zalbenix.app.contract.CoinInfoContract;
import com.zalbenix.app.presenter.CoinInfoPresenter;
import com.zalbenix.app.ui.fragments.DetailBourseFragment;
import com.zalbenix.app.ui.fragments.DetailChartsWebFragment;
import com.zalbenix.app.ui.fragments.DetailCoinProjectFragment;
import com.zalbenix.app.util.ActivityHelper;
import com.zalbenix.app.util.EventPoster;
import com.zalbenix.app.util.IntentHelper;
import com.zalbenix.app.util.NumberFormatUtil;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.util.UserSession;
import com.zalbenix.app.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * @desc 行情详情
 */

public class QuoationDetailActivity extends BaseActivity<CoinInfoPresenter> implements CoinInfoContract.View {

    @BindView(R.id.tl_tab)
    TabLayout mTabView;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tv_conin_name)
    TextView tvConinName;
    @BindView(R.id.tv_conin_market_value)
    TextView tvConinMarketValue;
    @BindView(R.id.tv_price_change_24)
    TextView tvPriceChange24;
    @BindView(R.id.tv_gao_24)
    TextView tvGao24;
    @BindView(R.id.tv_di_24)
    TextView tvDi24;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_e_24)
    TextView tvE24;
    @BindView(R.id.tv_center)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Titles pair with pages by position, so this order has to match the order fragments are added
     * in showCoinInfo: project, chart, exchanges.
     */
    private String[] tabTitles = new String[]{"项目", "走势图", "交易所"};
    private boolean subscribed = false;// 订阅状态
    private QuoationListBean quoationBean;
    /**
     * Read in initData and reused by the tap handler, so a login that reruns initData also
     * refreshes the token used for later subscribe calls.
     */
    private String token;

    /**
     * Called only after the pager has its adapter, because setupWithViewPager takes the tab titles
     * from the adapter.
     */
    private void initTabLayout() {
        mTabView.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(mTabView, 10);
        mTabView.setupWithViewPager(mViewPager);
        // Posted to the view's queue, so the padding is applied after the current setup pass
        // instead of inside it.
        mTabView.post(new Runnable() {
            @Override
            public void run() {
                ActivityHelper.setTabPadding(mTabView, 68, 68, false);
            }
        });
    }

    @Override
    public void initView(View mainView, Bundle savedInstanceState) {
        // When the extra is missing, only a toast is shown and quoationBean stays null; initData
        // reads its id next.
        if (getIntent().hasExtra("QuoationListBean")) {
            quoationBean = (QuoationListBean) getIntent().getSerializableExtra("QuoationListBean");
        } else {
            showToast("数据获取失败");
        }
    }

    @Override
    public void injectComponent(AppComponent appComponent) {
        QuoationDetailActivityComponentImpl.builder().appComponent(appComponent).build().inject(this);
    }

    @OnClick(R.id.img_back)
    void clickOption(View view) {
        // Only the back button is bound to this handler, so any other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quoation_detail;
    }

    @Override
    public void initData() {
        showLoadingDialog("正在加载...");
        token = PreferenceUtils.getToken(context);
        // quoationBean must already be set by initView. The loading dialog shown above is
        // dismissed in showCoinInfo on both the null and the filled path.
        presenter.loadCoinInfo(token, quoationBean.getId());
    }

    @Override
    public void showMessage(String message) {
        // A failed subscribe or cancel takes back the flip made on the tap.
        subscribed = !subscribed;
        // The icon is redrawn from the restored flag, so the picture and the flag agree again.
        setCollectIcon(subscribed ? R.drawable.ic_collect_select : R.drawable.ic_collect_normal);
        showToast(message);
    }


    @Override
    public void showCoinInfo(CoinInfoBean.DataBean bean) {
        if (bean == null) {
            showToast(R.string.check_net_connection);
            dismissLoadingDialog();
        } else {
            ArrayList<BaseFragment> fragments = new ArrayList<>();
            DetailCoinProjectFragment projectFragment = DetailCoinProjectFragment.newInstance(bean);
            DetailChartsWebFragment chartsFragment = DetailChartsWebFragment.newInstance(bean.getCoin_id());
            DetailBourseFragment bourseFragment = DetailBourseFragment.newInstance(bean);
            fragments.add(projectFragment);
            fragments.add(chartsFragment);
            fragments.add(bourseFragment);
            // Pages are set before tabs, because initTabLayout depends on this adapter.
            mViewPager.setAdapter(new ConstomPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
            initTabLayout();
            // Any nonzero value from the server counts as subscribed.
            subscribed = bean.getSubscribed() != 0;
            if (subscribed) {
                // 已经收藏 选中
                setCollectIcon(R.drawable.ic_collect_select);
            } else {
                setCollectIcon(R.drawable.ic_collect_normal);
            }
            // Logged-out users are sent to login and nothing changes. Otherwise the icon and flag
            // flip before the server replies: showResponse reads the flipped flag, and showMessage
            // flips them back.
            setCollectListener(new Callbacks.TextViewCallback() {
                @Override
                public void onTextView(TextView view) {
                    if (!UserSession.isLogin()) {
                        IntentHelper.startLogin(context);
                    } else if (subscribed) {
                        // 取消提醒
                        setCollectIcon(R.drawable.ic_collect_normal);
                        presenter.postCoinInfo(token, quoationBean.getId(), "cancel");
                        subscribed = false;
                    } else {
                        // 添加提醒
                        setCollectIcon(R.drawable.ic_collect_select);
                        presenter.postCoinInfo(token, quoationBean.getId(), "add");
                        subscribed = true;
                    }

                }
            });
            // 头部 区域 显示
            tvConinName.setText(bean.getSymbol());
            // Double.valueOf throws NumberFormatException for a non-numeric price string, and the
            // same holds for the parses below.
            tvConinMarketValue.setText(NumberFormatUtil.formatYuan(Double.valueOf(bean.getPrice_cny()), true));
            // The sign picks the colour, and the change comes from the list item rather than the
            // fetched bean: "-1.5" keeps its own sign and shows "-1.5%" on the down background,
            // while "3.2" gains a plus and shows "+3.2%" on the up background.
            if (quoationBean.getPercent_change_24h().contains("-")) {
                tvPriceChange24.setBackgroundResource(R.drawable.bg_circle_radius_solid_down);
                tvPriceChange24.setText(quoationBean.getPercent_change_24h() + "%");
            } else {
                tvPriceChange24.setBackgroundResource(R.drawable.bg_circle_radius_solid_up);
                tvPriceChange24.setText("+" + quoationBean.getPercent_change_24h() + "%");
            }
            // High and low are rounded by formatDecimal, parsed back to a double, formatted by
            // formatUsd and prefixed with a dollar sign.
            tvGao24.setText("$" + NumberFormatUtil.formatUsd(Double.valueOf(NumberFormatUtil.formatDecimal(Double.valueOf(bean.getMax_price_24h()))).doubleValue()));
            tvDi24.setText("$" + NumberFormatUtil.formatUsd(Double.valueOf(NumberFormatUtil.formatDecimal(Double.valueOf(bean.getMin_price_24h()))).doubleValue()));
            // Volume goes through formatYuan with false as its flag, and the resulting string is
            // parsed back to a double before formatUsd.
            tvE24.setText("$" + NumberFormatUtil.formatUsd(Double.valueOf(NumberFormatUtil.formatYuan(Double.valueOf(bean.getVolume_usd_24h()),false)).doubleValue()));
            tvRank.setText(bean.getRank());
            dismissLoadingDialog();
        }

    }

    /**
     * 关注 取消提醒 响应报文
     */
    @Override
    public void showResponse(ResposeBean bean) {
        // A toast appears only when the error code is zero, and its text is picked from the flag
        // the tap already flipped. The change event below is posted on every reply, even for a
        // null bean or a nonzero error.
        if (bean != null) {
            if (bean.getError() == 0) {
                if (subscribed) {
                    showToast("订阅成功");
                } else {
                    showToast("取消订阅成功");
                }
            }
        }
        // 通知订阅状态变化
        EventPoster.postSubscriptionChanged(subscribed);
    }

    public void setCollectListener(final Callbacks.TextViewCallback callback) {
        // Taps pass through the throttled listener, and the callback always receives tvRight.
        tvRight.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                callback.onTextView(tvRight);
            }
        });
    }

    public void setCollectIcon(int resID) {
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set to
        // its minimum size first; without them the icon may not show.
        Drawable icon = getResources().getDrawable(resID);
        icon.setBounds(0, 0,
                icon.getMinimumWidth(), icon.getMinimumHeight());
        // The icon goes in the right slot, and the left, top and bottom slots are cleared.
        tvRight.setCompoundDrawables(null, null, icon, null);
    }

    // 登录成功 初始化数据
    public void onEventMainThread(LoginSuccEvent event) {
        // Rerunning initData after login reads the new token and reloads the coin, so showCoinInfo
        // rebuilds the pages and sets the subscribe state for the logged-in user.
        initData();
    }

    // 重置标题
    public void onEventMainThread(TitleNameEvent event) {
        // The title comes only from this event; nothing else on the screen sets tvTitle.
        tvTitle.setText(event.getTitle());
    }

}
