/*
 * Shows an on-screen preview of a shared news item and, on share or save, renders a separate
 * off-screen card to a bitmap. That bitmap goes to SocialSDK or to the gallery. initView reads the
 * ShareBean from the intent, builds the banner pages and inflates the card layout, and initData
 * fills the preview. A tap goes through click, then shareWith with its permission gate, then a
 * posted runnable that fills the card via bindShareView and captures it, then shareToPlatform.
 * bannerType, set by the pager, picks the card banner, and shareScene records the platform so
 * onActivityResult, onNewIntent and onRestart know when to finish. Share outcomes are posted on
 * the Otto bus and shown as toasts by onShareResult.
 */
package com.zalbenix.app.dajia.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.elbbbird.android.socialsdk.otto.BusProvider;
import com.elbbbird.android.socialsdk.otto.ShareBusEvent;
import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.zalbenix.app.R;
import com.zalbenix.app.adapters.ImagePageAdapter;
import com.zalbenix.app.base.BaseActivity;
import com.zalbenix.app.bean.ShareBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.util.BitmapFileUtils;
import com.zalbenix.app.util.BitmapSaver;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.util.ToastUtils;
import com.zalbenix.app.util.ViewShotUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * onResponse comes from IWeiboHandler.Response, and the permission callbacks come from
 * EasyPermissions.
 */
public class ShareImgActivity extends BaseActivity implements IWeiboHandler.Response, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.img_er_code)
    ImageView img_er_code;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tvNum)
    TextView tvNum;


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_vote)
    LinearLayout llVote;
    @BindView(R.id.tv_cnt)
    TextView tvCnt;



    /**
     * The card inflated in initView is never attached to the window. It is sized and laid out by
     * hand just before each capture.
     */
    View photoView;

    private RelativeLayout rootLayout;
    private ImageView cardBanner;
    private TextView cardTime;
    private TextView cardContent;
    private TextView cardVoteText;
    private LinearLayout cardVoteLayout;
    private ImageView cardQrCode;
    private ShareBean shareBean;
    /**
     * Banner pages for the pager. Each page's tag holds the drawable id it shows.
     */
    private ArrayList<ImageView> pageViews;

    /**
     * Internal codes for shareToPlatform only. They differ from the 0–3 tap codes passed to
     * shareWith; for example, tap code 2 maps to PLATFORM_WX_TIMELINE, which is 3.
     */
    private static final int PLATFORM_WX_SESSION = 1;
    private static final int PLATFORM_QQ_SESSION = 2;
    private static final int PLATFORM_WX_TIMELINE = 3;
    private static final int PLATFORM_WB = 4;
    private static final int PLATFORM_QZ = 5;

    private Bitmap shareBitmap;
    private static final String SHARE_IMG_PATH = "sanClock_share";
    /**
     * Selects the card banner. It is 1 or 2 for a single non-kuaiXun page, and 3, 4 or 5 for the
     * three kuaiXun pages.
     */
    private int bannerType;
    private boolean kuaiXun;
    /**
     * Created in shareToPlatform. Its type is later read by onNewIntent, onResponse and onRestart.
     */
    private SocialShareScene shareScene;

    /**
     * @return 填充布局资源id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_dajia_share;
    }



    /**
     * 初始化相关对象,UI控件等
     */
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // This runs before any view setup. onDestroy unregisters the same object from the bus.
        BusProvider.getInstance().register(context);

        // Precondition: the launching intent carries a Serializable ShareBean under "shareBean",
        // because every later binding reads it.
        if (getIntent().hasExtra("shareBean")) {
            shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        }

        pageViews = new ArrayList<>();
        // Order matters. Indices 0–2 are the three kuaiXun pages in pager order, and indices 3 and
        // 4 are the single pages for attr "1" and for any other attr.
        int[] bannerRes = {R.drawable.zhenjing_banner, R.drawable.dazhang_banner, R.drawable.pububanner,
                R.drawable.piyao_banner, R.drawable.jiaxiaoxi_banner};
        kuaiXun = shareBean.isKuaiXun();
        if (kuaiXun) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText("1/3");
            // With five entries, length - 2 is 3, so pages 0, 1 and 2 are added, matching the
            // "1/3" counter.
            for (int i = 0; i < bannerRes.length - 2; i++) {
                ImageView pageView = new ImageView(this);
                pageView.setBackgroundResource(bannerRes[i]);
                pageView.setTag(bannerRes[i]);
                pageViews.add(pageView);
            }
            bannerType = 3;
        } else {
            tvNum.setVisibility(View.GONE);
            // attr "1" gives index 3 and bannerType 1; any other value gives index 4 and
            // bannerType 2.
            if (shareBean.getAttr().equals("1")) {
                ImageView pageView = new ImageView(this);
                pageView.setBackgroundResource(bannerRes[3]);
                pageView.setTag(bannerRes[3]);
                pageViews.add(pageView);
                bannerType = 1;
            } else {
                ImageView pageView = new ImageView(this);
                pageView.setBackgroundResource(bannerRes[4]);
                pageView.setTag(bannerRes[4]);
                pageViews.add(pageView);
                bannerType = 2;
            }
        }
        mViewPager.setAdapter(new ImagePageAdapter(pageViews));
        // A limit of 3 keeps the neighbours of every page alive, so all three kuaiXun pages stay
        // built.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvNum.setText((position + 1) + "/3");
                switch (position) {
                    case 0:
                        bannerType = 3;
                        break;
                    case 1:
                        bannerType = 4;
                        break;
                    case 2:
                        bannerType = 5;
                        break;
                    default:
                        bannerType = 3;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // Inflated with no parent. The card* fields below come from this tree, not from the bound
        // preview views, even though they share ids such as tv_time.
        photoView = LayoutInflater.from(context).inflate(R.layout.view_photo, null, false);
        rootLayout = photoView.findViewById(R.id.rl_root);
        cardTime = photoView.findViewById(R.id.tv_time);
        cardContent = photoView.findViewById(R.id.tv_content);
        cardVoteText = photoView.findViewById(R.id.tv_cnt);
        cardVoteLayout = photoView.findViewById(R.id.ll_vote);
        cardBanner = photoView.findViewById(R.id.img_top_banner);
        cardQrCode = photoView.findViewById(R.id.img_er_code);

    }

    @Override
    public void initData() {
        // Fills the preview widgets. The card itself is filled only at share time, by
        // bindShareView.
        bindVoteShareView(tvTime, tvContent, img_er_code);
    }

    /**
     * The parameters shadow the card fields of the same names. Types 1 and 2 show the vote counts,
     * and types 3–5 hide them. Any other value leaves the banner as it was.
     */
    private void bindShareView(TextView cardTime, TextView cardContent, ImageView cardQrCode) {
        switch (bannerType) {
            case 1:
                cardVoteLayout.setVisibility(View.VISIBLE);
                cardVoteText.setText("真实性投票：\n假消息（" + shareBean.getJiaCnt() + "），真消息（" + shareBean.getZhenCnt() + "）");
                cardBanner.setBackgroundResource(R.drawable.piyao_banner);
                break;
            case 2:
                cardVoteLayout.setVisibility(View.VISIBLE);
                cardVoteText.setText("真实性投票：\n假消息（" + shareBean.getJiaCnt() + "），真消息（" + shareBean.getZhenCnt() + "）");

                cardBanner.setBackgroundResource(R.drawable.jiaxiaoxi_banner);
                break;
            case 3:
                cardVoteLayout.setVisibility(View.GONE);

                cardBanner.setBackgroundResource(R.drawable.zhenjing_banner);
                break;
            case 4:
                cardVoteLayout.setVisibility(View.GONE);

                cardBanner.setBackgroundResource(R.drawable.dazhang_banner);
                break;
            case 5:
                cardVoteLayout.setVisibility(View.GONE);
                cardBanner.setBackgroundResource(R.drawable.pububanner);
                break;
        }
        cardTime.setText(shareBean.getDateline());
        // An empty content leaves whatever text the view already had.
        if (!TextUtils.isEmpty(shareBean.getContent())) {
            cardContent.setText(Html.fromHtml(shareBean.getContent()));
        }

        // The QR code image is decoded from the path stored in preferences, with null as the
        // fallback.
        cardQrCode.setImageBitmap(BitmapFactory.decodeFile(PreferenceUtils.getQrCodePath(context, null)));
    }

    /**
     * This fills the on-screen preview rather than the captured card. bindVoteViews also sets
     * the card's vote text ahead of time.
     */
    private void bindVoteShareView(TextView cardTime, TextView cardContent, ImageView cardQrCode) {
        // Sets the vote visibility and text on both the preview and the card.
        bindVoteViews();
        cardTime.setText(shareBean.getDateline());
        if (!TextUtils.isEmpty(shareBean.getContent())) {
            cardContent.setText(Html.fromHtml(shareBean.getContent()));
        }
        cardQrCode.setImageBitmap(BitmapFactory.decodeFile(PreferenceUtils.getQrCodePath(context, null)));
    }

    @Override
    public void injectComponent(AppComponent appComponent) {

    }

    /**
     * The share or save asked for while storage was not granted, or -1.
     */
    private int pendingShareType = -1;

    /**
     * Tap codes are 0 for WX session, 1 for QQ, 2 for WX timeline and 3 for saving. For example,
     * tapping save without storage access requests it, records pendingShareType = 3 and returns;
     * onPermissionsGranted then calls shareWith(3) again.
     */
    private void shareWith(final int type) {
        // Without storage this only asks; the grant runs the share or save again.
        requestStoragePermission();
        if (!EasyPermissions.hasPermissions(getApplicationContext(), WRITE_EXTERNAL_STORAGE)) {
            pendingShareType = type;
            return;
        }
        // The work is posted to a Handler, so it runs on a later pass of this thread's message
        // loop rather than inside the click callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // 进行布局并填充数据
                bindShareView(cardTime, cardContent, cardQrCode);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                // Sizes the detached card to the screen's pixel dimensions so it has bounds to
                // draw into. The capture is then taken from the card's root layout.
                ViewShotUtils.layoutView(photoView, screenWidth, screenHeight);
                shareBitmap = ViewShotUtils.captureView(rootLayout, SHARE_IMG_PATH);
                // Tap codes 0–2 become platform constants here. Code 3 stays local and saves the
                // bitmap instead.
                switch (type) {
                    case 0:
                        shareToPlatform(PLATFORM_WX_SESSION);
                        break;
                    case 2:
                        shareToPlatform(PLATFORM_WX_TIMELINE);
                        break;
                    case 1:
                        shareToPlatform(PLATFORM_QQ_SESSION);
                        break;
                    case 3:
                        // The loading dialog is shown and dismissed within the same runnable,
                        // around the save.
                        showLoadingDialog("请稍后...");
                        if (BitmapSaver.saveBitmapToGallery(context, shareBitmap)) {
                            showToast("已保存到本地相册");
                        } else {
                            showToast("保存失败，请检查是否允许文件存储权限");
                        }
                        dismissLoadingDialog();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.img_qq, R.id.img_wx, R.id.img_wxfd, R.id.tv_back,R.id.img_save})
    void click(View view) {
        // Every id listed in @OnClick must have a case here; an unmatched id does nothing.
        switch (view.getId()) {
            case R.id.img_qq:
                //分享到QQ
                shareWith(1);
                break;
            case R.id.img_wx:
                //分享到微信
                shareWith(0);
                break;
            case R.id.img_wxfd:
                //分享到微信朋友圈
                shareWith(2);
                break;
            case R.id.tv_back://返回按钮
                finish();
                break;
            case R.id.img_save://保存图片
                shareWith(3);
                break;

        }
    }

    /**
     * kuaiXun items hide the vote block in both trees. Other items show it, with the false count
     * before the true count.
     */
    private void bindVoteViews() {
        if (kuaiXun) {
            cardVoteLayout.setVisibility(View.GONE);
            llVote.setVisibility(View.GONE);
        } else {
            cardVoteLayout.setVisibility(View.VISIBLE);
            llVote.setVisibility(View.VISIBLE);
            tvCnt.setText("真实性投票：\n假消息（" + shareBean.getJiaCnt() + "），真消息（" + shareBean.getZhenCnt() + "）");
            cardVoteText.setText("真实性投票：\n假消息（" + shareBean.getJiaCnt() + "），真消息（" + shareBean.getZhenCnt() + "）");
        }
    }

    @AfterPermissionGranted(1)
    private void requestStoragePermission() {
        // Requests only when not yet granted, using request code 2 and a rationale message.
        if (!EasyPermissions.hasPermissions(getApplicationContext(), WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, "分享图片需要存储读写权限，请在确定后允许系统授权！",
                    2, WRITE_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Saves the QR code image on every grant, before any pending share is replayed.
        BitmapSaver.saveQrCodeImage(context);
        // The pending value is cleared before replaying so a later grant callback does not repeat
        // the same share.
        if (pendingShareType >= 0) {
            int type = pendingShareType;
            pendingShareType = -1;
            shareWith(type);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog. Otherwise nothing is shown, and
        // pendingShareType keeps its value.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this, "分享图片需要存储读写权限，请在确定后允许系统授权！")
                    .setTitle("提示")
                    .setPositiveButton("去设置")
                    .setNegativeButton("取消", null)
                    .setRequestCode(1)
                    .build().show();
        }
    }

    public void shareToPlatform(int shareType) {
        // Aborts with a toast when no QR code path is stored, using "" as the fallback.
        if (TextUtils.isEmpty(PreferenceUtils.getQrCodePath(context, ""))) {
            showToast("请返回重新进入分享页面");
            return;

        }
        String title = shareBean.getTitle();
        String content = shareBean.getContent();
        String imgUrl = shareBean.getImgUrl();
        String link = shareBean.getLink();

        // The scene carries the bean's title, content, image URL and link. Each branch then sets
        // its own type: 2 session, 3 timeline, 4 QQ, 1 WB, 5 QZ.
        shareScene = new SocialShareScene(0, getResources().getString(R.string.app_name),
                2, title, content, imgUrl, link);
        switch (shareType) {
            case PLATFORM_WX_SESSION:
                shareScene.setType(2);
                // The same SDK call serves both WX targets. The boolean is true for the session
                // and false for the timeline.
                SocialSDK.shareImageToWeChat(context, "YOUR_WECHAT_APP_ID", shareBitmap, true, shareScene);
                break;
            case PLATFORM_WX_TIMELINE:
                shareScene.setType(3);
                SocialSDK.shareImageToWeChat(context, "YOUR_WECHAT_APP_ID", shareBitmap, false, shareScene);
                break;
            case PLATFORM_QQ_SESSION:
                // The QQ call takes a file path, so the bitmap is first written to a file.
                String path = BitmapFileUtils.saveToFile(context, shareBitmap);
                shareScene.setType(4);
                SocialSDK.shareImageToQQ(context, "YOUR_QQ_APP_ID", path, shareScene);
                break;
            case PLATFORM_WB:
                shareScene.setType(1);
                // The WB and QZ branches send the scene's text and link, not the captured bitmap.
                SocialSDK.shareToWeibo(context, "YOUR_WEIBO_APP_KEY", shareScene);
                break;
            case PLATFORM_QZ:
                shareScene.setType(5);
                SocialSDK.shareToQZone(context, "YOUR_QQ_APP_ID", shareScene);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are passed to the SDK. The activity then closes with no
        // transition animation.
        if (requestCode == 10104 || requestCode == 10103) {
            // Hands the result to the SDK, then closes without a transition animation.
            SocialSDK.shareToQQCallback(requestCode, resultCode, data);
            finish();
            overridePendingTransition(0, 0);
        }

    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 微博分享
        if (shareScene.getType() == 1) {
            // Type 1 is set only by the PLATFORM_WB branch, so this handles returns from that
            // share.
            SocialSDK.shareToWeiboCallback(intent, this);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Maps the response code to bus event types: 0 becomes success (0), 2 becomes failure (1)
        // and 1 becomes cancel (2).
        switch (baseResponse.errCode) {
            case 0:
                // 成功
                BusProvider.getInstance().post(new ShareBusEvent(0, shareScene.getType(), shareScene.getId()));
                break;
            case 2:
                // 失败
                BusProvider.getInstance().post(new ShareBusEvent(1, shareScene.getType(),
                        new Exception("WBConstants.ErrorCode.ERR_FAIL")));
                break;
            case 1:
                // 取消
                BusProvider.getInstance().post(new ShareBusEvent(2, shareScene.getType()));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen finishes it when no share was started or after a WX share
        // (types 2 and 3). Other types are left to onActivityResult or onNewIntent.
        if (shareScene == null) {
            finish();
            overridePendingTransition(0, 0);
        } else if (shareScene.getType() == 2
                || shareScene.getType() == 3) {
            // 微信分享
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Subscribe
    public void onShareResult(ShareBusEvent shareResultEvent) {
        switch (shareResultEvent.getType()) {
            case 1:
                shareResultEvent.getException();
                //分享失败
                ToastUtils.showToast("分享失败");
                break;
            case 0:
                //分享成功
                ToastUtils.showToast("分享成功");
                break;
            case 2:
                //取消分享
                ToastUtils.showToast("取消分享");
                break;
        }
    }


}
