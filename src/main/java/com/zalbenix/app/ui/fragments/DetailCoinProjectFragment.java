/*
 * Shows the details of one coin from a CoinInfoBean.DataBean that newInstance stores in the
 * arguments bundle and initData reads back. initData fills each text field through setTextOrDash,
 * posts a title through EventPoster, and fills four horizontal link lists through bindList, which
 * swaps a list for its placeholder text when it has no links. The source-code row is a single text
 * that opens the repository address on click. initView and injectComponent do nothing, so all
 * filling happens in initData and needs the bound view fields.
 */
package com.zalbenix.app.ui.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalbenix.app.R;
import com.zalbenix.app.adapters.LinkTextAdapter;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.bean.CoinInfoBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.util.DateUtils;
import com.zalbenix.app.util.EventPoster;
import com.zalbenix.app.util.IntentHelper;
import com.zalbenix.app.util.NumberFormatUtil;

import java.util.List;

public class DetailCoinProjectFragment extends BaseFragment {
    /**
     * Read in initData from the arguments; if it stays null no view is filled, and the tvSourse
     * click listener reads it again at click time.
     */
    private CoinInfoBean.DataBean coinInfo;

    /**
     * 描述
     */
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * 中文名
     */
    @BindView(R.id.tv_cny_name)
    TextView tvCnyName;
    /**
     * 英文名
     */
    @BindView(R.id.tv_en_name)
    TextView tvEnName;
    /**
     * 类型
     */
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * 发行时间
     */
    @BindView(R.id.tv_issue_time)
    TextView tvIssueTime;
    /**
     * 发行总数
     */
    @BindView(R.id.tv_sum_issue_value)
    TextView tvSumIssueValue;
    /**
     * 流通数量
     */
    @BindView(R.id.tv_can_circulation)
    TextView tvCanCirculation;
    /**
     * 市值
     */
    @BindView(R.id.tv_sum_circulation_market_value)
    TextView tvSumCirculationMarketValue;
    /**
     * ICO时间
     */
    @BindView(R.id.tv_ico_time)
    TextView tvIcoTime;
    /**
     * ICO成本
     */
    @BindView(R.id.tv_ico_cost)
    TextView tvIcoCost;
    /**
     * 融资额
     */
    @BindView(R.id.tv_raise_money)
    TextView tvRaiseMoney;
    /**
     * 创始团队
     */
    @BindView(R.id.tv_founding_team)
    TextView tvFoundingTeam;
    /**
     * 算法
     */
    @BindView(R.id.tv_coin_algorithm)
    TextView tvCoinAlgorithm;
    /**
     * 总供应量
     */
    @BindView(R.id.tv_have_circulation)
    TextView tvHaveCirculation;
    /**
     * 白皮书
     */
    @BindView(R.id.rv_whrite_book)
    RecyclerView rvWhriteBook;
    /**
     * Placeholder for rvWhriteBook; bindList makes exactly one of the two visible.
     */
    @BindView(R.id.tv_no_whrite_book)
    TextView tv_no_whrite_book;
    /**
     * 官网
     */
    @BindView(R.id.rv_official_url)
    RecyclerView rvOfficialUrl;
    /**
     * Placeholder shown instead of rvOfficialUrl when there are no websites.
     */
    @BindView(R.id.tv_no_official_url)
    TextView tvNoOfficialUrl;
    /**
     * 源码
     */
    @BindView(R.id.tv_sourse)
    TextView tvSourse;
    /**
     * 浏览器
     */
    @BindView(R.id.rv_explorer)
    RecyclerView rvExplorer;
    /**
     * Placeholder shown instead of rvExplorer when its list is empty.
     */
    @BindView(R.id.tv_no_explorer)
    TextView tvNoExplorer;
    /**
     * 论坛
     */
    @BindView(R.id.rv_bbs)
    RecyclerView rvBbs;
    /**
     * Placeholder shown instead of rvBbs when the forum list is empty.
     */
    @BindView(R.id.tv_no_bbs)
    TextView tvNoBbs;

    /**
     * 获取fragment实例
     */
    public static DetailCoinProjectFragment newInstance(CoinInfoBean.DataBean coinInfo) {
        // The key "CoinInfoBean" must match the one initData checks.
        DetailCoinProjectFragment fragment = new DetailCoinProjectFragment();
        Bundle args = new Bundle();
        args.putSerializable("CoinInfoBean", coinInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 给横向列表添加链接数据，无数据时显示占位文本
     */
    private void bindList(RecyclerView rv, TextView tvNo, List<String> links, String label) {
        // A new horizontal layout manager is set on every call, even when the list is then hidden;
        // links must be non-null because size() is called on it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        // An empty website list, for example, hides rvOfficialUrl, shows tvNoOfficialUrl and sets
        // no adapter.
        if (links.size() != 0) {
            tvNo.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // The label goes to LinkTextAdapter with the links; the white paper and forum lists
            // pass the same label.
            rv.setAdapter(new LinkTextAdapter(context, links, label));
        } else {
            tvNo.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }

    }

    private void setTextOrDash(TextView tv, String text) {
        // Only an exact empty string becomes "-"; null reaches setText unchanged and spaces show
        // as they are, so "" shows "-" and "PoW" shows "PoW".
        tv.setText("".equals(text)? "-": text);
    }

    /**
     * Left empty: the views are filled in initData instead.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void injectComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id the binder requires, or binding throws at the first
        // missing one.
        return R.layout.fragment_detail_coin_project;
    }

    @Override
    public void initData() {
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance or otherwise be given arguments.
        if (getArguments().containsKey("CoinInfoBean"))
            coinInfo = (CoinInfoBean.DataBean) getArguments().getSerializable("CoinInfoBean");

        if (coinInfo != null) {
            setTextOrDash(tvDesc, coinInfo.getDescription());
            setTextOrDash(tvCnyName, coinInfo.getCn_name());
            // The title uses the Chinese name when it is non-null and non-empty, otherwise the
            // English name as is; cn_name "" with en_name "Bitcoin" posts "Bitcoin".
            if (coinInfo.getCn_name() != null && !coinInfo.getCn_name().equals("")) {
                EventPoster.postTitleName(coinInfo.getCn_name());
            } else {
                EventPoster.postTitleName(coinInfo.getEn_name());
            }
            setTextOrDash(tvEnName, coinInfo.getEn_name());
            setTextOrDash(tvType, coinInfo.getType());
            // DateUtils formats the release time before the empty check, so the dash shows only if
            // the formatted string is empty.
            setTextOrDash(tvIssueTime, DateUtils.formatDate(coinInfo.getRelease_time()));
            // Each supply or cap value goes through Double.valueOf and then formatWan; the dash
            // test applies to the formatted text, not the raw value.
            setTextOrDash(tvSumIssueValue, NumberFormatUtil.formatWan(Double.valueOf(coinInfo.getMax_supply())));
            setTextOrDash(tvCanCirculation, NumberFormatUtil.formatWan(Double.valueOf(coinInfo.getAvailable_supply())));
            setTextOrDash(tvSumCirculationMarketValue, NumberFormatUtil.formatWan(Double.valueOf(coinInfo.getMarket_cap_usd())));
            setTextOrDash(tvIcoTime, coinInfo.getIco_time());
            setTextOrDash(tvIcoCost, coinInfo.getIco_cost());
            setTextOrDash(tvRaiseMoney, coinInfo.getRaise_money());
            setTextOrDash(tvFoundingTeam, coinInfo.getFounder());
            setTextOrDash(tvCoinAlgorithm, coinInfo.getAlgorithm());
            setTextOrDash(tvHaveCirculation, NumberFormatUtil.formatWan(Double.valueOf(coinInfo.getTotal_supply())));

            bindList(rvWhriteBook, tv_no_whrite_book, coinInfo.getWhite_paper(), "点击进入");
            bindList(rvOfficialUrl, tvNoOfficialUrl, coinInfo.getWebsites(), "官网");
            // TextUtils.isEmpty treats null and "" alike, so both show "-"; a non-empty address
            // gets the link label, a colour and a click that opens it through
            // IntentHelper.startWeb.
            if (!TextUtils.isEmpty(coinInfo.getRepository())) {
                tvSourse.setText("点击进入");
                tvSourse.setTextColor(ContextCompat.getColor(context, R.color.color_x7c));
                tvSourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentHelper.startWeb(context, coinInfo.getRepository(), "", false);
                    }
                });
            } else {
                // Only the text is set here; the colour and click listener keep whatever the view
                // already has.
                tvSourse.setText("-");
            }
            bindList(rvExplorer, tvNoExplorer, coinInfo.getExplorer(), "浏览器");
            bindList(rvBbs, tvNoBbs, coinInfo.getForum(), "点击进入");
        }
    }
}
