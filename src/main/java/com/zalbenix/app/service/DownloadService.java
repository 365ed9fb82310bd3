/*
 * Downloads a file from the URL in the start intent through the system DownloadManager into an
 * app-named folder under the public Downloads directory, then opens it with an install intent when
 * it is an APK. onStartCommand registers the completion receiver before startDownload enqueues the
 * request, so the completion broadcast is always heard. The receiver compares the broadcast's id
 * with downloadId, which startDownload sets. After a matching completion that has a file URI, the
 * service stops itself, and onDestroy unregisters the receiver.
 */
package com.zalbenix.app.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.zalbenix.app.R;
import com.zalbenix.app.util.MediaPathUtil;

import java.io.File;

/**
 * 下载服务
 */
public class DownloadService extends Service {

    /**
     * -100 is never a real download id and differs from the -1 the receiver reads when a broadcast
     * has no id extra, so nothing matches before a request has been enqueued.
     */
    private long downloadId = -100;

    /**
     * Set in startDownload; the receiver uses it to look up the finished file's URI and MIME type.
     */
    DownloadManager downloadManager;

    private BroadcastReceiver downloadReceiver;

    /**
     * 开始下载
     */
    private void startDownload(String url) {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // 创建请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 获取URL的mine 类型，例如.mp3 /.ZIP /.apk
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        // 设置下载文件类型
        request.setMimeType(mimeType);
        // 在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 检测文件的存储路径是否存在
        File sdcardDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name));
        // Creates the app-named folder so that the destination set below, which lies inside it,
        // has a parent directory.
        if (!sdcardDir.exists()) {
            sdcardDir.mkdirs();
        }
        // 设置下载路径和文件名
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, sdcardDir.getName() + "/" + getString(R.string.app_name) + ".apk");
        // 设置可用的网络类型：WIFI 和移动网络
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // 加入下载队列
        downloadId = downloadManager.enqueue(request);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Not a bound service; it runs only through start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        // The receiver is null when no download was ever started, for example after a start that
        // had no URL.
        if (downloadReceiver != null)
           unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        int result;

        // A null intent or an empty URL extra goes to the else branch, which stops the service
        // instead of downloading.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("com.zalbenix.app.downloadurl"))) {
            final String downloadUrl = intent.getStringExtra("com.zalbenix.app.downloadurl");
            // A new download replaces the receiver of the one before.
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
            }
            //广播监听下载完成
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 正常情况下, 这里接收到的是系统发这个广播
                    long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // 如果两个id相等 , 说明是当前应用的下载任务下载完毕
                    if (downloadId == completeDownLoadId) {
                        // FLAG_ACTIVITY_NEW_TASK is needed because this activity is started from a
                        // service context, not from an activity.
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // A null URI means there is no downloaded file, so the service keeps
                        // running and waits for another matching broadcast.
                        if (downloadManager.getUriForDownloadedFile(downloadId) != null) {
                            String filepath = MediaPathUtil.getRealPathFromUri(context, downloadManager.getUriForDownloadedFile(downloadId));
                            // Only paths ending in apk are opened; any other file is skipped, but
                            // the service still stops.
                            if (!TextUtils.isEmpty(filepath) && filepath.endsWith("apk")) {
                                // From Android 7.0 on, file URIs cannot be passed to other apps,
                                // so a FileProvider content URI is used and the installer is
                                // granted read permission.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri apkUri = FileProvider.getUriForFile(context, "com.zalbenix.app.fileprovider", new File(filepath));
                                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    installIntent.setDataAndType(apkUri, downloadManager.getMimeTypeForDownloadedFile(downloadId));
                                    startActivity(installIntent);
                                } else {
                                    // 7.0之前直接使用文件 Uri 进行安装
                                    installIntent.setDataAndType(Uri.fromFile(new File(filepath)), downloadManager.getMimeTypeForDownloadedFile(downloadId));
                                    startActivity(installIntent);
                                }
                            }
                            // Plain stopSelf ends the service no matter how many start commands it
                            // has received.
                            stopSelf();
                        }
                    }
                }
            };
            // 注册广播接收者
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            startDownload(downloadUrl);
            // If the process is killed, the system restarts the service with this same intent, so
            // the download is enqueued again.
            result = Service.START_REDELIVER_INTENT;
        } else {
            // Stops only if this is the latest start id, so an invalid start does not end a
            // download that is already running.
            stopSelf(startId);
            result = Service.START_NOT_STICKY;
        }
        return result;
    }
}
