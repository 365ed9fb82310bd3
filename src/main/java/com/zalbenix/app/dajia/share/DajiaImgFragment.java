/*
 * Builds a share screen for one ShareBean in two copies. One is the fragment's own layout, with a
 * header of paged banners; the other is a detached view_photo layout that is filled, sized to the
 * screen and captured into a bitmap. onCreateView binds the fields. onActivityCreated then runs
 * setupContent, which reads the arguments and builds both layouts, and scheduleCapture, which
 * fills the visible header and posts the capture. The type argument chooses vote visibility and
 * banner art.
 */
package com.zalbenix.app.dajia.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalbenix.app.R;
import com.zalbenix.app.adapters.ImagePageAdapter;
import com.zalbenix.app.bean.ShareBean;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.util.ViewShotUtils;

import java.util.ArrayList;
import java.util.List;

public class DajiaImgFragment extends Fragment {

	/**
	 * Read from the arguments in setupContent. Only 1 to 5 are matched, so any other value leaves
	 * the vote rows and banner as the layouts define them.
	 */
	private int type = 0;

	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.ll_vote)
	LinearLayout ll_vote;
	@BindView(R.id.tv_cnt)
	TextView tvCnt;
	@BindView(R.id.img_er_code)
	ImageView img_er_code;
	@BindView(R.id.viewpager)
	ViewPager mViewPager;
	@BindView(R.id.tvNum)
	TextView tvNum;

	private ShareBean shareBean;
	/**
	 * Written by shareRunnable through setShareBitmap, and by any outside caller of
	 * setShareBitmap.
	 */
	private Bitmap shareBitmap;

	private Unbinder unbinder;

	/**
	 * These views belong to the detached view_photo layout and are assigned in setupContent.
	 * applyBanner and applyHeader dereference them, so setupContent must run before either.
	 */
	private RelativeLayout rootLayout;
	private TextView timeText;
	private TextView contentText;
	private TextView cntText;
	private LinearLayout voteLayout;
	private ImageView topBannerImage;
	private ImageView erCodeImage;

	private void applyBanner(ImageView topBannerImage, TextView timeText, TextView contentText,  ImageView erCodeImage) {
		// Types 1 and 2 show the vote counts in both the visible and the detached layout, and
		// types 3 to 5 hide both rows. Only the detached layout's banner changes here.
		switch (type) {
			case 1:
				ll_vote.setVisibility(View.VISIBLE);
				voteLayout.setVisibility(View.VISIBLE);
				tvCnt.setText("真实性投票：假消息（"+shareBean.getJiaCnt()+"），真消息（"+shareBean.getZhenCnt()+"）");
				cntText.setText("真实性投票：假消息（"+shareBean.getJiaCnt()+"），真消息（"+shareBean.getZhenCnt()+"）");
				topBannerImage.setBackgroundResource(R.drawable.piyao_banner);
				break;
			case 2:
				ll_vote.setVisibility(View.VISIBLE);
				voteLayout.setVisibility(View.VISIBLE);
				tvCnt.setText("真实性投票：假消息（"+shareBean.getJiaCnt()+"），真消息（"+shareBean.getZhenCnt()+"）");
				cntText.setText("真实性投票：假消息（"+shareBean.getJiaCnt()+"），真消息（"+shareBean.getZhenCnt()+"）");
				topBannerImage.setBackgroundResource(R.drawable.jiaxiaoxi_banner);
				break;
			case 3:
				ll_vote.setVisibility(View.GONE);
				voteLayout.setVisibility(View.GONE);
				topBannerImage.setBackgroundResource(R.drawable.zhenjing_banner);
				break;
			case 4:
				ll_vote.setVisibility(View.GONE);
				voteLayout.setVisibility(View.GONE);
				topBannerImage.setBackgroundResource(R.drawable.dazhang_banner);
				break;
			case 5:
				ll_vote.setVisibility(View.GONE);
				voteLayout.setVisibility(View.GONE);
				topBannerImage.setBackgroundResource(R.drawable.pububanner);
				break;
		}

		timeText.setText(shareBean.getDateline());
		// Null or empty content leaves the text view unchanged; any other content is parsed as
		// HTML.
		if(!TextUtils.isEmpty(shareBean.getContent())){
			contentText.setText(Html.fromHtml(shareBean.getContent()));
		}

		// decodeFile returns null when the file is missing or cannot be decoded, and that null
		// clears the image.
		Bitmap erCode = BitmapFactory.decodeFile(PreferenceUtils.getQrCodePath(getActivity(), null));
		erCodeImage.setImageBitmap(erCode);

	}

	private void applyHeader(TextView tvTime, TextView tvContent, ImageView img_er_code) {
		// Vote handling matches applyBanner, with no banner, because the visible header shows its
		// banners through the pager.
		switch (type) {
			case 1:
				ll_vote.setVisibility(View.VISIBLE);
				voteLayout.setVisibility(View.VISIBLE);
				tvCnt.setText("真实性投票：假消息（"+shareBean.getJiaCnt()+"），真消息（"+shareBean.getZhenCnt()+"）");
				cntText.setText("真实性投票：假消息（"+shareBean.getJiaCnt()+"），真消息（"+shareBean.getZhenCnt()+"）");
				break;
			case 2:
				ll_vote.setVisibility(View.VISIBLE);
				voteLayout.setVisibility(View.VISIBLE);
				tvCnt.setText("真实性投票：假消息（"+shareBean.getJiaCnt()+"），真消息（"+shareBean.getZhenCnt()+"）");
				cntText.setText("真实性投票：假消息（"+shareBean.getJiaCnt()+"），真消息（"+shareBean.getZhenCnt()+"）");
				break;
			case 3:
				ll_vote.setVisibility(View.GONE);
				voteLayout.setVisibility(View.GONE);
				break;
			case 4:
				ll_vote.setVisibility(View.GONE);
				voteLayout.setVisibility(View.GONE);
				break;
			case 5:
				ll_vote.setVisibility(View.GONE);
				voteLayout.setVisibility(View.GONE);
				break;
		}

		tvTime.setText(shareBean.getDateline());
		if(!TextUtils.isEmpty(shareBean.getContent())){
			tvContent.setText(Html.fromHtml(shareBean.getContent()));
		}

		Bitmap erCode = BitmapFactory.decodeFile(PreferenceUtils.getQrCodePath(getActivity(), null));
		img_er_code.setImageBitmap(erCode);

	}

	/**
	 * 设置界面显示元素图片，布局大小
	 */
	public void setupContent() {
		shareBean = (ShareBean) getArguments().getSerializable("shareBean");
		type = getArguments().getInt("type");

		List<Integer> bannerIds = new ArrayList<>();
		// Quick-news items get three swipeable banners and a counter starting at 1/3. Other items
		// get one banner chosen by attr, with the counter hidden.
		if (shareBean.isKuaiXun()) {
			tvNum.setVisibility(View.VISIBLE);
			tvNum.setText("1/3");
			bannerIds.add(R.drawable.zhenjing_banner);
			bannerIds.add(R.drawable.dazhang_banner);
			bannerIds.add(R.drawable.pububanner);
		} else {
			tvNum.setVisibility(View.GONE);

			// Only "1" selects the first banner; any other non-null attr selects the second.
			if (shareBean.getAttr().equals("1")) {
				bannerIds.add(R.drawable.piyao_banner);// 传 1 表示辟谣
			} else {
				bannerIds.add(R.drawable.jiaxiaoxi_banner);
			}
		}
		// The banners are the pager's pages.
		List<ImageView> pageViews = new ArrayList<>();
		for (int bannerRes : bannerIds) {
			ImageView pageView = new ImageView(getActivity());
			pageView.setBackgroundResource(bannerRes);
			pageViews.add(pageView);
		}
		mViewPager.setAdapter(new ImagePageAdapter(pageViews));
		// A limit of 3 keeps every page of the three-banner case attached while swiping.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Pages are counted from 1, so position 2 shows 3/3. The total is fixed at 3,
				// which matches the quick-news case, the only case where the counter is visible.
				tvNum.setText((position + 1) + "/3");
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Inflated with no parent, so it never appears on screen and serves only as the capture
		// source.
		View viewItem = inflater.inflate(R.layout.view_photo, null, false);

		rootLayout = viewItem.findViewById(R.id.rl_root);
		timeText = viewItem.findViewById(R.id.tv_time);
		contentText = viewItem.findViewById(R.id.tv_content);
		cntText = viewItem.findViewById(R.id.tv_cnt);
		voteLayout = viewItem.findViewById(R.id.ll_vote);
		topBannerImage = viewItem.findViewById(R.id.img_top_banner);
		erCodeImage = viewItem.findViewById(R.id.img_er_code);

		applyBanner(topBannerImage, timeText, contentText, erCodeImage);

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// The detached view has no parent to size it, so it is given the screen's width and height
		// in pixels.
		ViewShotUtils.layoutView(viewItem,metrics.widthPixels,metrics.heightPixels);
	}

	// 生成分享图片
	final Runnable shareRunnable = new Runnable() {
		@Override
		public void run() {
			// Captures rootLayout of the detached view, which applyBanner has already filled.
			shareBitmap = ViewShotUtils.captureView(rootLayout, "youbi_share");
			setShareBitmap(shareBitmap);
		}
	};

	public void setShareBitmap(Bitmap bitmap){
		shareBitmap = bitmap;
	}

	public void scheduleCapture(){
		applyHeader(tvTime, tvContent, img_er_code);
		// new Handler() uses the calling thread's Looper, so the capture runs in a later message,
		// after onActivityCreated has returned.
		new Handler().post(shareRunnable);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// setupContent must come first because it sets shareBean, type and the detached views that
		// applyHeader reads.
		setupContent();
		scheduleCapture();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_dajia_share_img, container, false);
		// The unbinder is kept so that onDestroy can clear the bound fields.
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulls the bound view fields; unbinding a second time throws IllegalStateException.
		unbinder.unbind();
	}
}
