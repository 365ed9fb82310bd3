/*
 * Stand-in for the elbbbird social SDK's SocialSDK (com.elbbbird.android.socialsdk), which no
 * registry serves; the share and sign-in services behind it are not rebuilt. A share is handed to
 * the platform's own app with an ACTION_SEND intent; when that app is not installed, or cannot
 * take the intent, a failure ShareBusEvent is posted on BusProvider's bus. The platform apps'
 * replies come back through the two callbacks. The app ids and keys belong to the platform
 * services and are not used here.
 */
package com.elbbbird.android.socialsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.elbbbird.android.socialsdk.otto.BusProvider;
import com.elbbbird.android.socialsdk.otto.ShareBusEvent;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SocialSDK {

    private static final String PACKAGE_WECHAT = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";
    private static final String PACKAGE_WEIBO = "com.sina.weibo";

    /** Request codes of the QQ and QZone shares; their results arrive in onActivityResult. */
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;

    /** The result code the Weibo app puts into the intent it sends back. */
    private static final String EXTRA_WEIBO_ERRCODE = "_weibo_resp_errcode";

    public static void shareToWeChat(Context context, String appId, SocialShareScene scene) {
        share(context, PACKAGE_WECHAT, textIntent(scene), -1, scene);
    }

    public static void shareToWeChatTimeline(Context context, String appId, SocialShareScene scene) {
        share(context, PACKAGE_WECHAT, textIntent(scene), -1, scene);
    }

    public static void shareToQQ(Context context, String appId, SocialShareScene scene) {
        share(context, PACKAGE_QQ, textIntent(scene), REQUEST_QQ_SHARE, scene);
    }

    public static void shareToQZone(Context context, String appId, SocialShareScene scene) {
        share(context, PACKAGE_QQ, textIntent(scene), REQUEST_QZONE_SHARE, scene);
    }

    public static void shareToWeibo(Context context, String appKey, SocialShareScene scene) {
        share(context, PACKAGE_WEIBO, textIntent(scene), -1, scene);
    }

    /**
     * Shares a picture to a WeChat chat (toFriend) or to Moments.
     */
    public static void shareImageToWeChat(Context context, String appId, Bitmap bitmap, boolean toFriend,
                                          SocialShareScene scene) {
        File file = null;
        if (bitmap != null) {
            file = new File(context.getCacheDir(), "social_share_" + scene.getType() + ".png");
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                file = null;
            }
        }
        if (file == null) {
            postEvent(new ShareBusEvent(ShareBusEvent.TYPE_FAILURE, scene.getType(),
                    new Exception("no image to share")));
            return;
        }
        share(context, PACKAGE_WECHAT, imageIntent(context, file), -1, scene);
    }

    /**
     * Shares the picture file at imagePath to QQ.
     */
    public static void shareImageToQQ(Context context, String appId, String imagePath, SocialShareScene scene) {
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            postEvent(new ShareBusEvent(ShareBusEvent.TYPE_FAILURE, scene.getType(),
                    new Exception("no image to share")));
            return;
        }
        share(context, PACKAGE_QQ, imageIntent(context, new File(imagePath)), REQUEST_QQ_SHARE, scene);
    }

    /**
     * The QQ app's reply to a QQ or QZone share, from onActivityResult.
     */
    public static void shareToQQCallback(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return;
        }
        int platform = requestCode == REQUEST_QQ_SHARE ? SocialShareScene.SHARE_TYPE_QQ : SocialShareScene.SHARE_TYPE_QZONE;
        if (resultCode == Activity.RESULT_OK) {
            postEvent(new ShareBusEvent(ShareBusEvent.TYPE_SUCCESS, platform));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            postEvent(new ShareBusEvent(ShareBusEvent.TYPE_CANCEL, platform));
        } else {
            postEvent(new ShareBusEvent(ShareBusEvent.TYPE_FAILURE, platform, new Exception("QQ share failed")));
        }
    }

    /**
     * The Weibo app's reply, from the intent it sent back (onNewIntent): passed to the handler
     * when the intent carries one.
     */
    public static void shareToWeiboCallback(Intent intent, IWeiboHandler.Response handler) {
        if (intent == null || !intent.hasExtra(EXTRA_WEIBO_ERRCODE)) {
            return;
        }
        handler.onResponse(new BaseResponse(intent.getIntExtra(EXTRA_WEIBO_ERRCODE, 2)));
    }

    /**
     * No sign-in is kept, so there is nothing to revoke.
     */
    public static void revokeWeibo(Context context) {
    }

    /**
     * No sign-in is kept, so there is nothing to revoke.
     */
    public static void revokeQQ(Context context) {
    }

    private static Intent textIntent(SocialShareScene scene) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{scene.getTitle(), scene.getDesc(), scene.getUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, scene.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        return intent;
    }

    private static Intent imageIntent(Context context, File file) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (RuntimeException e) {
            // No file provider covers the file.
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Hands the intent to the platform's app, for a result when requestCode is not -1.
     */
    private static void share(Context context, String packageName, Intent intent, int requestCode,
                              SocialShareScene scene) {
        if (!isInstalled(context, packageName)) {
            postEvent(new ShareBusEvent(ShareBusEvent.TYPE_FAILURE, scene.getType(),
                    new Exception(packageName + " is not installed")));
            return;
        }
        intent.setPackage(packageName);
        try {
            if (context instanceof Activity && requestCode != -1) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (RuntimeException e) {
            // No activity of that app takes the intent, or the file cannot be handed over.
            postEvent(new ShareBusEvent(ShareBusEvent.TYPE_FAILURE, scene.getType(), e));
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Posts on the main thread, where the bus delivers.
     */
    private static void postEvent(final ShareBusEvent event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BusProvider.getInstance().post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getInstance().post(event);
                }
            });
        }
    }
}
