/*
 * Shows a news item passed in the intent, with its time, HTML content, the 利好 and 利空 counts and a
 * QR image, and shares a rendered picture of it. initView stores the ShareBean and inflates a
 * second, detached copy of the layout, and initData fills the on-screen bound views. A tap goes
 * through click to shareTo, which fills the detached copy, lays it out at screen size and captures
 * it into shareBitmap. shareByType then hands that bitmap to SocialSDK. It also records a
 * SocialShareScene whose type later decides whether onActivityResult, onNewIntent or onRestart
 * closes the screen.
 */
package com.zalbenix.app.dajia.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.otto.BusProvider;
import com.elbbbird.android.socialsdk.otto.ShareBusEvent;
import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.zalbenix.app.R;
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

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ShareKuaiXunImgActivity extends BaseActivity implements IWeiboHandler.Response, EasyPermissions.PermissionCallbacks {

    /**
     * Stays null until shareByType runs; onRestart reads null as no share having been started.
     */
    private SocialShareScene shareScene;
    private RelativeLayout rootLayout;
    /**
     * Never attached to the window; it exists only to be measured and drawn into shareBitmap.
     */
    View shareView;
    @BindView(R.id.tv_lihao)
    TextView tvLihao;
    @BindView(R.id.tv_likong)
    TextView tvLikong;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_er_code)
    ImageView img_er_code;
    /**
     * These belong to shareView, not to the activity's own layout, even though they use the same
     * ids as the bound fields above.
     */
    private TextView timeView, lihaoView, likongView, contentView;
    private ImageView qrCodeView;

    private ShareBean shareBean;
    private Bitmap shareBitmap;

    /**
     * Content is set only when non-empty, so an empty item keeps the layout's default text. If
     * both click flags are true, the 利空 view ends up selected because its branch runs second. If
     * neither flag is set, both backgrounds stay as the layout defines them. When the QR file
     * cannot be decoded, decodeFile returns null and the image view is left empty.
     */
    private void fillShareView(TextView timeView, TextView valueView, ImageView bitmapView, TextView lihaoView, TextView likongView) {
        timeView.setText(shareBean.getDateline());
        if (!TextUtils.isEmpty(shareBean.getContent())) {
            valueView.setText(Html.fromHtml(shareBean.getContent()));
        }

        if (shareBean.isClickLiHao()) {
            lihaoView.setBackgroundResource(R.drawable.shape_btn_select);
            likongView.setBackgroundResource(R.drawable.shape_btn_un_select);
        }
        if (shareBean.isClickLiKong()) {
            likongView.setBackgroundResource(R.drawable.shape_btn_select);
            lihaoView.setBackgroundResource(R.drawable.shape_btn_un_select);
        }

        lihaoView.setText("利好" + shareBean.getZhenCnt());
        likongView.setText("利空" + shareBean.getJiaCnt());
        bitmapView.setImageBitmap(BitmapFactory.decodeFile(PreferenceUtils.getQrCodePath(context, null)));
    }

    /**
     * shareType is the button index from click, not a shareByType code. For example, 0 (WeChat
     * friend) becomes shareByType(1) and 3 saves to the gallery without going through shareByType.
     */
    private void shareTo(int shareType) {
        requestStoragePermission();
        // The post does not wait for the permission answer. Rendering and sharing run on a later
        // main-loop turn whether or not access has been granted.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                fillShareView(timeView, contentView,qrCodeView, lihaoView, likongView);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int windowWidth = dm.widthPixels;
                int windowHeight = dm.heightPixels;
                // A detached view has no size of its own, so it is laid out at the screen's pixel
                // size before it can be captured.
                ViewShotUtils.layoutView(shareView, windowWidth, windowHeight);
                // Only rl_root inside the detached layout is captured, and the result is kept in
                // shareBitmap for shareByType.
                shareBitmap = ViewShotUtils.captureView(rootLayout, "youbi_share");
                switch (shareType) {
                    case 0:// 微信好友
                        shareByType(1);
                        break;
                    case 1:// QQ好友
                        shareByType(2);
                        break;
                    case 2:// 微信朋友圈
                        shareByType(3);
                        break;
                    case 3:// 保存到相册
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

    @AfterPermissionGranted(1)
    private void requestStoragePermission() {
        // The request dialog appears only when write access is not yet held. Otherwise the method
        // does nothing.
        if (!EasyPermissions.hasPermissions(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            EasyPermissions.requestPermissions(this, "分享图片需要存储读写权限，请在确定后允许系统授权！", 2, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Runs for any granted request and writes the QR code image through BitmapSaver.
        BitmapSaver.saveQrCodeImage(context);
    }

    @Override
    public void initView(View view, Bundle bundle) {
        // Registration lets onShareResult receive ShareBusEvents posted on the shared bus,
        // including those from onResponse.
        BusProvider.getInstance().register(context);
        // shareBean is read only when the extra is present.
        if (getIntent().hasExtra("shareBean")) {
            shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        }
        // A null parent with attachToRoot false keeps the view off screen.
        shareView = LayoutInflater.from(context).inflate(R.layout.view_photo_kuaixun, null, false);
        rootLayout = shareView.findViewById(R.id.rl_root);
        timeView = shareView.findViewById(R.id.tv_time);
        contentView = shareView.findViewById(R.id.tv_content);
        qrCodeView = shareView.findViewById(R.id.img_er_code);
        lihaoView = shareView.findViewById(R.id.tv_lihao);
        likongView = shareView.findViewById(R.id.tv_likong);

    }

    @Override
    public void injectComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_kuaixun;
    }

    @Override
    public void initData() {
        fillShareView(tvTime,tvContent,img_er_code,tvLihao,tvLikong);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with either of these two request codes go to SocialSDK's QQ callback. The screen
        // then closes without a transition animation.
        if (requestCode == 10104 || requestCode == 10103) {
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
        // Scene type 1 is set only by the Weibo branch of shareByType. The intent is forwarded
        // with this activity as the response handler, so onResponse receives the outcome.
        if (shareScene.getType() == 1) {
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
    public void onResponse(BaseResponse baseResp) {
        // Each known errCode becomes a ShareBusEvent for onShareResult: code 0 carries the scene
        // id and code 1 carries an exception. Any other errCode posts nothing.
        switch (baseResp.errCode) {
            case 0:
                BusProvider.getInstance().post(new ShareBusEvent(0, shareScene.getType(), shareScene.getId()));
                break;
            case 1:
                BusProvider.getInstance().post(new ShareBusEvent(2, shareScene.getType()));
                break;
            case 2:
                BusProvider.getInstance().post(new ShareBusEvent(1, shareScene.getType(), new Exception("WBConstants.ErrorCode.ERR_FAIL")));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen closes it when no share has started, or after a WeChat friend
        // or Moments share (types 2 and 3). After a QQ share (type 4) the screen stays open until
        // onActivityResult closes it, and after a Weibo share (type 1) until onNewIntent does.
        if (shareScene == null) {
            this.finish();
            overridePendingTransition(0, 0);
        } else if (shareScene.getType() == 2 || shareScene.getType() == 3) {
            this.finish();
            overridePendingTransition(0, 0);
        }
    }

    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        switch (event.getType()) {
            case 0:
                ToastUtils.showToast("分享成功");
                break;
            case 1:
                event.getException();
                ToastUtils.showToast("分享失败");
                break;
            case 2:
                ToastUtils.showToast("取消分享");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; an ordinary denial is ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "分享图片需要存储读写权限，请在确定后允许系统授权！").setTitle("提示").setPositiveButton("去设置").setNegativeButton("取消", null).setRequestCode(1).build().show();
        }
    }

    @OnClick({R.id.tv_back, R.id.img_qq, R.id.img_wx, R.id.img_wxfd, R.id.img_save})
    void click(View v) {
        // The indices match shareTo's switch: QQ is 1, WeChat friend 0, Moments 2 and save 3.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.img_qq:
                shareTo(1);
                break;
            case R.id.img_wx:
                shareTo(0);
                break;
            case R.id.img_wxfd:
                shareTo(2);
                break;
            case R.id.img_save:
                shareTo(3);
                break;
        }
    }

    /**
     * Shares the current item through the channel selected by {@code type}.
     */
    public void shareByType(int type) {
        // Sharing is refused when no QR image path is stored. The gallery save in shareTo never
        // reaches this check.
        if (TextUtils.isEmpty(PreferenceUtils.getQrCodePath(context, ""))) {
            showToast("请返回重新进入分享页面");
            return;
        }
        String title = shareBean.getTitle();
        String description = shareBean.getContent();
        String image = shareBean.getImgUrl();
        String webpageUrl = shareBean.getLink();
        // A new scene replaces the previous one on every call. Each case then overwrites its type
        // with the value read later by onRestart, onNewIntent and onResponse: code 1 gives 2, code
        // 2 gives 4, code 3 gives 3, code 4 gives 1 and code 5 gives 5.
        shareScene = new SocialShareScene(0, getResources().getString(R.string.app_name), 2, title, description, image, webpageUrl);
        switch (type) {
            case 1:
                shareScene.setType(2);
                SocialSDK.shareImageToWeChat(context, "YOUR_WECHAT_APP_ID", shareBitmap, true, shareScene);
                break;
            case 2:
                // The QQ call takes a file path rather than a bitmap, so the capture is first
                // written to a local file.
                String localImagePath = BitmapFileUtils.saveToFile(context, shareBitmap);
                shareScene.setType(4);
                SocialSDK.shareImageToQQ(context, "YOUR_QQ_APP_ID", localImagePath, shareScene);
                break;
            case 3:
                shareScene.setType(3);
                SocialSDK.shareImageToWeChat(context, "YOUR_WECHAT_APP_ID", shareBitmap, false, shareScene);
                break;
            case 4:
                shareScene.setType(1);
                SocialSDK.shareToWeibo(context, "YOUR_WEIBO_APP_KEY", shareScene);
                break;
            case 5:
                shareScene.setType(5);
                SocialSDK.shareToQZone(context, "YOUR_QQ_APP_ID", shareScene);
                break;
        }
    }
}
