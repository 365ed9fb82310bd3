/*
 * Centralises navigation: the screen-opening methods build an intent with the extras the target
 * reads and pass it to start, which adds the new-task flag when the caller is not an activity. Two
 * methods only return an intent for the caller to use. startCrop launches the system crop for a
 * result and returns the path the cropped file will be written to.
 */
package com.zalbenix.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalbenix.app.AppConstants;
import com.zalbenix.app.bean.ArticleDetailBean;
import com.zalbenix.app.bean.LoginUserBean;
import com.zalbenix.app.bean.QuoationListBean;
import com.zalbenix.app.bean.ShareBean;
import com.zalbenix.app.dajia.share.ShareImgActivity;
import com.zalbenix.app.service.DownloadService;
import com.zalbenix.app.ui.activitys.AboutUsActivity;
import com.zalbenix.app.ui.activitys.ArticleDetailActivity;
import com.zalbenix.app.ui.activitys.ChangeUserNameActivity;
import com.zalbenix.app.ui.activitys.GuidePageActivity;
import com.zalbenix.app.ui.activitys.LoginActivity;
import com.zalbenix.app.ui.activitys.MyInfoActivity;
import com.zalbenix.app.ui.activitys.NewsTimeActivity;
import com.zalbenix.app.ui.activitys.QuoationDetailActivity;
import com.zalbenix.app.ui.activitys.ShareActivity;

import java.io.File;

/**
 * Builds and starts the intents between screens. Each extra key is the one the target screen
 * reads.
 */
public class IntentHelper {

    /**
     * Starts from any context; outside an activity a new task is needed.
     */
    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-activity context, such as the application context,
        // without this flag throws, because there is no task to put it in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Returned and not started, so the caller decides when to show the intro pages.
     */
    public static Intent createIntroduceIntent(Context context) {
        return new Intent(context, GuidePageActivity.class);
    }

    /**
     * The URL goes in the extra DownloadService reads.
     */
    public static Intent createDownloadIntent(Context context, String downloadUrl) {
        Intent intent = new Intent(context, DownloadService.class);
        // Only builds the intent; nothing is started here.
        intent.putExtra("com.zalbenix.app.downloadurl", downloadUrl);
        return intent;
    }

    public static void startLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    public static void startAboutUs(Context context) {
        start(context, new Intent(context, AboutUsActivity.class));
    }

    public static void startNewsTime(Context context) {
        start(context, new Intent(context, NewsTimeActivity.class));
    }

    /**
     * The three values travel together in one ArticleDetailBean under the extra
     * "ArticleDetailBean"; pic may be null, as startWeb passes it.
     */
    public static void startArticleDetail(Context context, String pic, String title, String link) {
        ArticleDetailBean bean = new ArticleDetailBean();
        bean.setPic(pic);
        bean.setTitle(title);
        bean.setArticalLink(link);
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("ArticleDetailBean", bean);
        start(context, intent);
    }

    /**
     * Opens a web link in the article screen, or in the system browser when external is true.
     */
    public static void startWeb(Context context, String url, String title, boolean external) {
        // The browser path hands url to any app that handles ACTION_VIEW; unlike in
        // startJoinGroup, an ActivityNotFoundException is not caught here and reaches the caller.
        if (external) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            // Opens the link inside the app, with no picture.
            startArticleDetail(context, null, title, url);
        }
    }

    public static void startChangeUserName(Context context, String nickName, int gender) {
        Intent intent = new Intent(context, ChangeUserNameActivity.class);
        intent.putExtra("NICKNAME", nickName);
        // gender goes in as an int extra, so the screen must read it with getIntExtra.
        intent.putExtra("GENDER", gender);
        start(context, intent);
    }

    public static void startMyInfo(Context context, LoginUserBean.DataBean userBean) {
        Intent intent = new Intent(context, MyInfoActivity.class);
        intent.putExtra("USERBEAN", userBean);
        start(context, intent);
    }

    public static void startQuotationDetail(Context context, QuoationListBean bean) {
        Intent intent = new Intent(context, QuoationDetailActivity.class);
        intent.putExtra("QuoationListBean", bean);
        start(context, intent);
    }

    /**
     * Opens the link share sheet.
     */
    public static void startShare(Context context, String title, String content, String imgUrl, String link) {
        // Only the four link fields are set; the dateline, vote and kuaiXun fields keep their
        // defaults for this sheet.
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(title);
        shareBean.setContent(content);
        shareBean.setImgUrl(imgUrl);
        shareBean.setLink(link);
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("KEY_SHAREBEAN", shareBean);
        start(context, intent);
    }

    /**
     * Opens the image share for one news item. from is the source shown as the title; attr is
     * "1" for a refuted item; zhenCnt and jiaCnt are the true and false vote counts.
     */
    public static void startShareImg(Context context, String dateline, String content, String from, String attr,
                                     boolean kuaiXun, String zhenCnt, String jiaCnt) {
        // Uses the same ShareBean type as startShare, but under the key "shareBean", which differs
        // from "KEY_SHAREBEAN".
        ShareBean shareBean = new ShareBean();
        shareBean.setDateline(dateline);
        shareBean.setContent(content);
        shareBean.setTitle(from);
        shareBean.setAttr(attr);
        shareBean.setKuaiXun(kuaiXun);
        shareBean.setZhenCnt(zhenCnt);
        shareBean.setJiaCnt(jiaCnt);
        Intent intent = new Intent(context, ShareImgActivity.class);
        intent.putExtra("shareBean", shareBean);
        start(context, intent);
    }

    /**
     * Opens the QQ group page in the QQ app; without it a toast says so.
     */
    public static void startJoinGroup(Context context) {
        // The inner web address is percent-encoded so that it arrives whole as the url parameter
        // of the QQ scheme Uri.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url="
                + Uri.encode("http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&k=YOUR_QQ_GROUP_KEY")));
        try {
            start(context, intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the QQ scheme, as when QQ is absent or too
            // old.
            ToastUtils.showToast("未安装手机QQ或安装的版本不支持");
        }
    }

    /**
     * Starts a square crop of uri, size by size pixels, for result 623. The cropped image is
     * written to a new file under AppConstants.zoomImageDir, whose path is returned.
     */
    public static String startCrop(Activity activity, Uri uri, int size) {
        // The folder is created on first use; the crop app writes into it.
        File dir = new File(AppConstants.zoomImageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File output = new File(dir, BitmapSaver.createImageName(activity));
        // A file Uri may not leave the app from API 24 on, so it goes through the FileProvider.
        if ("file".equals(uri.getScheme())) {
            uri = FileUriUtils.getFileUri(new File(uri.getPath()));
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Grants the crop app read and write access to the content Uri it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // A 1:1 aspect forces a square selection, and outputX and outputY scale the result to size
        // by size pixels, for example 300 by 300.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);
        // With return-data false, the crop app sends no bitmap back in the result intent; the
        // image arrives only in the EXTRA_OUTPUT file.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        // The caller's onActivityResult must look for request code 623 and then read the path
        // returned here.
        activity.startActivityForResult(intent, 623);
        return output.getPath();
    }
}
