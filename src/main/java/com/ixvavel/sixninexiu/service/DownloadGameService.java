/*
 * Downloads an APK update in the background, shows progress in a custom notification and opens the
 * system package installer when the file is complete. onHandleIntent reads the app name, download
 * URL and version name. If a parseable APK already exists at the update path, it launches the
 * installer at once; an unparseable one is deleted. Otherwise it prepares the update file, posts
 * the 0% notification and calls download, which sends a start event and enqueues an OkHttp
 * request. That callback runs after onHandleIntent has returned, streaming into
 * FileUtil2.updateFile, then installing or reporting failure.
 */
package com.ixvavel.sixninexiu.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ixvavel.sixninexiu.R;
import com.senseme.effects.download.OkHttpManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.AppNavigator;
import app.file.FileUtil2;
import app.util.Logger;
import app.util.ToastUtil2;
import app.event.EventManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台更新游戏
 */

public class DownloadGameService extends IntentService {
    private static final String TAG = DownloadGameService.class.getSimpleName();
    /**
     * notification, contentView and notificationManager are set up in createNotification. They are
     * then reused by the download callback, installAPKByUri and notifyDolownFail, so
     * createNotification runs before the request starts.
     */
    private Notification notification;
    private NotificationManager notificationManager;
    /**
     * Every post uses this one id, so each progress, success or failure notification replaces the
     * previous one.
     */
    private int downloadNotifyId = 941;// 下载的通知id
    private RemoteViews contentView;
    private PendingIntent pendingIntent;
    /**
     * Static and public; reset to 0 and then set to the body length at the start of each response,
     * so it holds the size of the latest download.
     */
    public static long totalSize = 0;
    private String app_name;
    /**
     * App name followed by version name; locates the APK for the existing-file check and for
     * deletion after a failed download.
     */
    private String fileNameString;

    /**
     * Static; set from the intent in onHandleIntent and read later by download.
     */
    private static String down_url;

    public DownloadGameService() {
        super("download_apk");
    }

    /**
     * Bound to the main looper so the code 500 toast can be shown from the OkHttp callback thread;
     * other codes are ignored.
     */
    public Handler mHandler =new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 500:// 链接超时
                        ToastUtil2.show(DownloadGameService.this,"链接超时~");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends a tips_start_download_apk event with the app name, then starts the asynchronous
     * request into the update file. It returns before any bytes arrive.
     */
    private void download() {

        Bundle bundle = new Bundle();
        bundle.putString("appName", app_name);
        EventManager.getInstance().sendActionWithBundle("tips_start_download_apk", bundle);


        /**
         * 开始下载
         */
        doDownloadFile(down_url, FileUtil2.updateFile.toString());
    }

    /**
     * 检测一个未安装的apk
     */
    public static boolean getUninatllApkInfo(Context context, String filePath) {
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageArchiveInfo returns null when the file cannot be parsed as a package, so a
            // truncated download reads as false; an exception also ends in false.
            PackageInfo info = pm.getPackageArchiveInfo(FileUtil2.getUpdateApkPath(filePath), PackageManager.GET_ACTIVITIES);
            return info != null;

        } catch (Exception e) {
            String message = "*****  解析未安装的 apk 出现异常 *****+e.getMessage" + e.toString();
        }
        return false;
    }






    /**
     * 安装该应用
     */
    private void installAPKByUri() {
        // Called from the download callback once the file is complete. It switches the
        // notification to its finished state, with a tap opening the installer, and also starts
        // the installer right away.
        Logger.logPrint(TAG, "下载完成----installAPKByUri");
        Uri uri = AppNavigator.getApkUri(getApplicationContext(), FileUtil2.updateFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Lets the receiving installer read the APK URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        pendingIntent = PendingIntent.getActivity(this, 0, intent,
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // This replaces FLAG_ONGOING_EVENT from createNotification so the finished notification
        // can be dismissed.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = pendingIntent;
        // 状态栏中显示的通知
        contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.down_sucess));
        contentView.setTextViewText(R.id.notificationPercent, 100 + "%");
        contentView.setProgressBar(R.id.notificationProgress, 100, 100, false);
        notification.contentView = contentView;
        notificationManager.notify(downloadNotifyId, notification);
        Intent installAppIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context rather than
        // from an activity.
        installAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installAppIntent.setAction("android.intent.action.VIEW");
        installAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installAppIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(installAppIntent);
        Bundle bundle = new Bundle();
        bundle.putInt("progress",100);
        bundle.putString("update_file_path",FileUtil2.getUpdateApkPath(fileNameString));
    }

    /**
     * 通知下载失败
     */
    private void notifyDolownFail() {
        // Does nothing unless createNotification produced both objects.
        if (notification != null && notificationManager != null) {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // A fresh RemoteViews with the bar hidden and 0% text replaces the progress view, so
            // the last percentage is not left on screen.
            contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
            contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.down_fail));
            contentView.setTextViewText(R.id.notificationPercent, 0 + "%");
            contentView.setViewVisibility(R.id.notificationProgress, View.GONE);
            notification.contentView = contentView;
            notificationManager.notify(downloadNotifyId, notification);
        }
    }

    /**
     * On Android 8.0 and newer a notification must name a channel, so dlApk is created first;
     * older versions use the builder without a channel.
     */
    public void createNotification() {
        try {
            String CHANNEL_ONE_ID = "dlApk";
            String CHANNEL_ONE_NAME = "正在下载";
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                        CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("通知渠道的描述1");
                notificationChannel.enableLights(true);
                notificationManager.createNotificationChannel(notificationChannel);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
                notification = notificationBuilder.setTicker(app_name + getString(R.string.is_downing)).setSmallIcon(R.drawable.ns_logo_push).setCategory(NotificationCompat.CATEGORY_PROGRESS).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX).build();
            } else {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
                notification = notificationBuilder.setTicker(app_name + getString(R.string.is_downing)).setSmallIcon(R.drawable.ns_logo_push).setCategory(NotificationCompat.CATEGORY_PROGRESS).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX).build();
            }

            // Assigning flags replaces every flag the builder set, including auto-cancel. The
            // notification stays ongoing until installAPKByUri or notifyDolownFail set the flags
            // again.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            // The layout starts at 0% with a bar out of 100; the download callback edits this same
            // RemoteViews instance.
            contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
            contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.is_downing));
            contentView.setTextViewText(R.id.notificationPercent, 0 + "%");
            contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
            notification.contentView = contentView;
            notificationManager.notify(downloadNotifyId, notification);
        } catch (Exception e) {
            // A failure here is only printed and does not stop the download that follows.
            e.printStackTrace();
        }
    }


    /**
     * Both failure routes end in notifyDolownFail: onFailure for connection errors, and the catch
     * in onResponse for non-2xx codes and stream errors.
     */
    public void doDownloadFile(final String down_url, final String filepath) {

        Logger.logPrint(TAG, "开始下载" + "  下载地址 = " + down_url + "  保存文件路径  == " + filepath);

        Request request = new Request.Builder().url(down_url).build();
        // enqueue returns at once; the callbacks run later on an OkHttp worker thread.
        new OkHttpManager().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Logger.logPrint(TAG, "下载失败 " + e.toString());
                notifyDolownFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Logger.logPrint(TAG, "开始下载" + "  下载地址 = " + down_url + "  保存文件路径  == " + filepath);

                // A read buffer of 1.5 MiB, which is 1,572,864 bytes.
                final int buf_size = 1024 * 1024 * 3 / 2;
                byte[] buf = new byte[buf_size];
                InputStream is = null;
                int totalProgress = 0;

                if (response.body() != null) {
                    is = response.body().byteStream();
                } else {
                    is = new FileInputStream("");
                }
                // Opened before the status check, so the target file is created or truncated even
                // when the server returns an error.
                FileOutputStream fos = new FileOutputStream(filepath, false);
                totalSize = 0;
                if (response.body() != null) {
                    // contentLength is -1 when the server sends no length; the percentage then
                    // stays 0 for the whole download.
                    totalSize = response.body().contentLength();
                } else {
                    totalSize = 0;
                }
                Logger.logPrint(TAG, "----totalSize----" + totalSize);
                long curProgress = 0;
                long lastDownloadPRogress = 0;

                try {
                    // Non-2xx codes become an exception so they share the failure path below,
                    // including the toast and the file deletion.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    while ((totalProgress = is.read(buf)) != -1) {

                        fos.write(buf, 0, totalProgress);
                        curProgress += totalProgress;
                        // Example: 1,500,000 of 3,000,000 bytes gives 50.
                        long tempProgress = totalSize > 0 ? (curProgress * 100 / totalSize) : 0;

                        // While the percentage is 0, lastDownloadPRogress stays 0 and every chunk
                        // reposts. After that, the notification is reposted only when the whole
                        // percentage rises by at least one point.
                        if (lastDownloadPRogress == 0 || tempProgress - lastDownloadPRogress >= 1) {

                            contentView.setTextViewText(R.id.notificationPercent, tempProgress + "%");
                            contentView.setProgressBar(R.id.notificationProgress, 100, (int) tempProgress, false);
                            notification.contentView = contentView;
                            lastDownloadPRogress = tempProgress;

                            Logger.logPrint("UpdateApkService", "tempProgress = " + tempProgress + " lastDowloadProgress = " + lastDownloadPRogress);
                            notificationManager.notify(downloadNotifyId, notification);
                        }

                    }

                    // With an unknown length, the APK is installed whenever the stream ends; with
                    // a known length, only when the byte count matches exactly. installAPKByUri
                    // posts the finished notification, and the next lines then cancel it.
                    if (totalSize <= 0 || curProgress == totalSize) {
                        installAPKByUri();
                        if (notificationManager != null) {
                            notificationManager.cancel(downloadNotifyId);
                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                    // Code 500 shows the timeout toast for every error caught here, not only
                    // timeouts.
                    if(mHandler!=null){
                        mHandler.sendEmptyMessage(500);
                    }
                    notifyDolownFail();
                    Logger.logPrint(TAG, "下载失败    错误信息  == " + e.toString());
                    // Removes the APK at the path onHandleIntent checks for an existing package.
                    File downFile = new File(FileUtil2.getUpdateApkPath(fileNameString));
                    downFile.delete();
                } finally {
                    // Both streams are closed whether the download succeeded or failed.
                    fos.close();
                    if (is != null) {
                        is.close();
                    }
                }
            }

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages, including a queued timeout toast, when the service is destroyed.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time. The service stops once this
     * returns, while the enqueued download carries on in its OkHttp callback.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        app_name = bundle.getString("Key_App_Name");
        down_url = bundle.getString("Key_Down_Url");
        // Name plus version forms the file key, so each version has its own APK file.
        fileNameString = app_name + bundle.getString("version_name");

        File apkFile = new File(FileUtil2.getUpdateApkPath(fileNameString));
        if (apkFile.exists()) {   //安装包已存在
            // A parseable package is installed directly, with no download and no notification.
            if (getUninatllApkInfo(getApplicationContext(), fileNameString)) {  //完整的安装包,直接安装应用
                Intent installAppIntent = new Intent();
                installAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installAppIntent.setAction("android.intent.action.VIEW");
                Uri uri = AppNavigator.getApkUri(getApplicationContext(), apkFile);
                installAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installAppIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(installAppIntent);
                return;
            } else {
                String message = "删除不完整的apk包" + "   路径 == " + apkFile.getAbsolutePath();
                // An unparseable leftover is deleted and then downloaded again below.
                apkFile.delete();
            }
        }

        // Prepares FileUtil2.updateFile under the same name before createNotification and
        // download, which write into it.
        FileUtil2.initUpdateFile(app_name + bundle.getString("version_name"));
        createNotification();
        download();
    }
}
