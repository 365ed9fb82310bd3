/*
 * Decides whether a server-reported version is newer and, if so, shows an update dialog.
 * checkUpdate needs a network first; isUpdateAvailable then compares the bean's client_version
 * with the installed versionName, and its update_id with the installed versionCode.
 * showUpdateDialog records the prompt time, and its buttons may start a download service and, for
 * update type 1, post the exit event. getVersionName and getVersionCode read the installed
 * package's own PackageInfo.
 */
package com.zalbenix.app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zalbenix.app.R;
import com.zalbenix.app.SanClockApplication;
import com.zalbenix.app.bean.VersionBean;

public final class UpdateUtils {

    //版本号
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context
                    .getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }


    private static void showUpdateDialog(final Context context, final int updateType,
                                         final String updateLog,
                                         final String downloadUrl,
                                         String versionName,
                                         final boolean isUserAction) {
        // The time is saved before the dialog appears, so the prompt counts as shown even if the
        // user dismisses it at once.
        PreferenceUtils.saveUpdateTime(context, System.currentTimeMillis());
        String operationLeft, operationRight;
        // For type 1, both buttons end by posting the exit event, and the dialog below is made
        // non-cancellable, so back presses and outside touches cannot close it.
        if (updateType == 1/*强制更新*/) {
            operationLeft = "退出";
            operationRight = "更新";
        } else {
            operationLeft = "稍后更新";
            operationRight = "现在更新";
        }
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("版本号:" + versionName + "\n" + updateLog)
                .setNegativeButton(operationLeft, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (updateType == 1) {
                            EventPoster.postExitEvent();
                        }
                    }
                })
                .setPositiveButton(operationRight, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A download starts only when the URL is non-null, non-empty and not the
                        // literal text null. Otherwise nothing is fetched, but a type 1 update
                        // still exits.
                        if (downloadUrl != null && !downloadUrl.equals("null") && !TextUtils.isEmpty(downloadUrl)) {
                            Intent downloadIntent = IntentHelper.createDownloadIntent(context, downloadUrl);
                            // The intent from IntentHelper.createDownloadIntent is started as a
                            // service, so the download runs apart from this dialog.
                            context.startService(downloadIntent);
                            ToastUtils.showToast(R.string.update_loading);
                        }
                        if (updateType == 1) {
                            EventPoster.postExitEvent();
                        }
                    }
                });
        if (updateType == 1) {
            dialogBuilder.setCancelable(false);
        } else {
            dialogBuilder.setCancelable(true);
        }
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialogBuilder.show();
    }

    /**
     * With a network and a newer version, the dialog shows either way. The toasts for no update
     * and for no network appear only when isUserAction is false.
     */
    public static void checkUpdate(Context context, boolean isUserAction, VersionBean.DataBean bean) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (isUpdateAvailable(bean)) {

                String newVersion = bean.getClient_version();
                showUpdateDialog(context,
                        bean.getUpdate_install(),
                        bean.getUpdate_log(),
                        bean.getDownload_url(),
                        newVersion, isUserAction);

            } else {
                if (!isUserAction) {
                    ToastUtils.showToast(R.string.is_newest_version);
                }
            }
        } else {
            if (!isUserAction) {
                ToastUtils.showToast(R.string.check_net_connection);
            }
        }
    }

    /**
     * Every condition must hold. Example: installed 1.2.0 with versionCode 12 and a server 1.3.0
     * with update_id 13 gives true; the same server name with update_id 12 gives false, as do
     * equal version names.
     */
    private static boolean isUpdateAvailable(VersionBean.DataBean bean) {
        String newVersion = bean.getClient_version();
        String curVersion = getVersionName(SanClockApplication.getInstance());
        return !TextUtils.isEmpty(newVersion)
                && !TextUtils.isEmpty(curVersion)
                && !newVersion.equals(curVersion)
                && bean.getUpdate_id() > getVersionCode(SanClockApplication.getInstance());
    }


    //获取版本CODE
    public static int getVersionCode(Context context) {
        // This versionCode is the value that isUpdateAvailable compares with the bean's update_id.
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context
                    .getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionCode;
    }
}
