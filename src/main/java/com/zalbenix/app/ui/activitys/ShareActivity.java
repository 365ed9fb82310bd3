/*
 * Shares a link described by a ShareBean through several social apps, or copies it, and closes
 * once the chosen app hands control back. A tap picks a target in onClick, and shareTo builds a
 * share scene, records a type code on it and passes it to the social SDK. Outcomes arrive as bus
 * events in onShareResult. The return path depends on the app: onNewIntent handles type 1,
 * onRestart closes for types 2 and 3, and onActivityResult handles two request codes. Weibo
 * replies reach onResponse, which turns them into bus events of the same kinds.
 */
package com.zalbenix.app.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.elbbbird.android.socialsdk.otto.ShareBusEvent;
import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity;
import com.zalbenix.app.bean.ShareBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.util.ClipboardUtils;
import com.zalbenix.app.util.EventPoster;
import com.zalbenix.app.util.ToastUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

/**
 * @desc 分享界面
 */

public class ShareActivity extends BaseActivity implements View.OnClickListener, IWeiboHandler.Response {

    // 分享出去的场景
    private SocialShareScene shareScene;
    /**
     * Read from the intent in initView; shareTo and the copy button read its fields.
     */
    private ShareBean shareBean;

    @Override
    public void initView(View mainView, Bundle savedInstanceState) {

        // The SDK's bus delivers share outcomes to its subscribers, and onDestroy unregisters from
        // the same bus.
        com.elbbbird.android.socialsdk.otto.BusProvider.getInstance().register(context);

        if (getIntent().hasExtra("KEY_SHAREBEAN")) {
            shareBean = (ShareBean) getIntent().getSerializableExtra("KEY_SHAREBEAN");
        }

        // All six views route to onClick, which switches on the view id.
        findViewById(R.id.img_qq).setOnClickListener(this);
        findViewById(R.id.img_wx).setOnClickListener(this);
        findViewById(R.id.img_qzone).setOnClickListener(this);
        findViewById(R.id.img_copy).setOnClickListener(this);
        findViewById(R.id.img_wxfd).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
    }

    @Override
    public void injectComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initData() {

    }

    ////////////// 分享到哪个平台
    public void shareTo(int shareType) {
        // The dialog stays up until onShareResult dismisses it.
        showLoadingDialog("请稍后...");

        String title = shareBean.getTitle();
        String targetContent = shareBean.getContent();
        String imageurl = shareBean.getImgUrl();
        String targetUrl = shareBean.getLink();


        // The scene is rebuilt on every call, so the type set below belongs to the latest share,
        // and the return handlers read that type.
        shareScene = new SocialShareScene(0, getResources().getString(R.string.app_name),2,title, targetContent, imageurl, targetUrl);
        // The type codes written here are what the return paths test: 2 and 3 are set on the
        // WeChat branches and close the screen in onRestart, and 1 is set on the Weibo branch and
        // is checked in onNewIntent. An unlisted shareType still builds the scene and shows the
        // dialog but shares nothing.
        switch (shareType) {

            case 1://微信
                shareScene.setType(2);
                SocialSDK.shareToWeChat(context, "YOUR_WECHAT_APP_ID", shareScene);
                break;
            case 2:
                shareScene.setType(SocialShareScene.SHARE_TYPE_QQ);
                SocialSDK.shareToQQ(context, "YOUR_QQ_APP_ID", shareScene);
                break;
            case 3:
                shareScene.setType(3);
                SocialSDK.shareToWeChatTimeline(context, "YOUR_WECHAT_APP_ID", shareScene);
                break;
            case 4:
                shareScene.setType(1);
                SocialSDK.shareToWeibo(context, "YOUR_WEIBO_APP_KEY", shareScene);
                break;
            case 5:
                shareScene.setType(SocialShareScene.SHARE_TYPE_QZONE);
                SocialSDK.shareToQZone(context, "YOUR_QQ_APP_ID", shareScene);
                break;
        }
    }


    ///////////////////////////分享结果事件 start/////////////////////////////////////////
    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        // The dialog is dismissed first for every outcome, including kinds that no case matches.
        dismissLoadingDialog();
        switch (event.getType()) {
            case ShareBusEvent.TYPE_SUCCESS:
                ToastUtils.showToast("分享成功");
                break;
            case ShareBusEvent.TYPE_FAILURE:
                event.getException();
                ToastUtils.showToast("分享失败");
                break;
            case ShareBusEvent.TYPE_CANCEL:
                ToastUtils.showToast("取消分享");
                break;
        }
    }

    // //////////////////////////分享结果事件 end/////////////////////////////////////////

    ///////////////////activity 生命周期 start///////////////////////////////////
    @Override
    protected void onNewIntent(Intent data) {
        // Only a type 1 share passes the new intent to the SDK's Weibo callback, with this
        // activity as the response handler; the screen then closes with no animation.
        super.onNewIntent(data);
        //分享到微博时处理回调
        if (shareScene.getType() == 1) {
            SocialSDK.shareToWeiboCallback(data, this);

            finish();
            overridePendingTransition(0, 0);
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back before any share has started closes the screen.
        if (shareScene == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // For the two WeChat types, returning to this screen is itself the signal to close.
        if (shareScene.getType() == 2 || shareScene.getType() == 3) {//微信分享返回后关闭
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes go to the QQ callback and close the screen; any other
        // result stops at the base class.
        if (requestCode == 10104 || requestCode == 10103) {//QQ或QQ空间分享结果回调
            SocialSDK.shareToQQCallback(requestCode, resultCode, data);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // The bus is unregistered before super.onDestroy, and a dialogs event is posted after it.
        com.elbbbird.android.socialsdk.otto.BusProvider.getInstance().unregister(this);
        super.onDestroy();
        EventPoster.postDialogsEvent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // qq
            case R.id.img_qq:
                shareTo(2);
                break;
            // qzone
            case R.id.img_qzone:
                shareTo(5);
                break;
            // 微信好友
            case R.id.img_wx:
                shareTo(1);
                break;
            // 微信朋友圈
            case R.id.img_wxfd:
                shareTo(3);
                break;
            // 复制 链接
            case R.id.img_copy:
                // Copying needs no SDK and leaves the screen open.
                ClipboardUtils.copyToClipboard(context, shareBean.getLink());
                break;
            // Tapping the outer area closes the screen without animation.
            case R.id.ll_share:
                finish();
                overridePendingTransition(0, 0);
                break;


        }
    }

    // 微博回调
    @Override
    public void onResponse(BaseResponse response) {
        // Weibo codes 0, 1 and 2 become success, cancel and failure events; any other code posts
        // nothing.
        switch (response.errCode) {
            case 0:
                this.onSharedSuccess();
                break;
            case 1:
                this.onSharedCanceled();
                break;
            case 2:
                this.onSharedFailed(new Exception("WBConstants.ErrorCode.ERR_FAIL"));
                break;
        }
    }


    private void onSharedSuccess() {
        int type = shareScene.getType();
        // The success event carries the scene id as well as its type.
        ShareBusEvent event = new ShareBusEvent(ShareBusEvent.TYPE_SUCCESS,
                type, shareScene.getId());
        com.elbbbird.android.socialsdk.otto.BusProvider.getInstance().post(event);
    }

    private void onSharedCanceled() {
        int type = shareScene.getType();
        // The cancel event carries only the type, with no id.
        ShareBusEvent event = new ShareBusEvent(ShareBusEvent.TYPE_CANCEL,
                type);
        com.elbbbird.android.socialsdk.otto.BusProvider.getInstance().post(event);
    }

    /**
     * Posts a failure event that carries the exception.
     */
    private void onSharedFailed(Exception e) {
        int type = shareScene.getType();
        ShareBusEvent event = new ShareBusEvent(ShareBusEvent.TYPE_FAILURE,
                type, e);
        com.elbbbird.android.socialsdk.otto.BusProvider.getInstance().post(event);
    }

}
