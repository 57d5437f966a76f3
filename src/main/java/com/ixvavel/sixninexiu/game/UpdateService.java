/*
 * Downloads an APK whose name comes from the intent's URL, shows its progress in a notification,
 * then either opens the system installer or records the file as a plugin in preferences.
 * onStartCommand reads the extras and creates the target file, then builds the channel and builder
 * and starts a DownLoadThread. FileDownloader callbacks post DOWNING, DOWN_OK or DOWN_ERROR
 * messages to the handler, which updates the notification and stops the service on either outcome.
 * The static isDownloading flag is shared by every instance: it blocks new start commands while a
 * download runs and is cleared only by the handler's success or failure branches.
 */
package com.ixvavel.sixninexiu.game;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ixvavel.sixninexiu.R;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.io.File;

import app.banner.AppPreferences;
import app.data.Analytics;
import app.download.FileDownloader;
import app.util.ApiUrls;
import app.util.AppUtils;
import app.util.DomainConfigManager;
import app.util.Logger;
import app.util.ToastUtils2;
import app.util.ToastUtils3;
import app.event.EventManager;

public class UpdateService extends Service {
    /**
     * Message codes sent from the download callbacks to the handler; the values only need to be
     * distinct.
     */
    private static final int DOWNING = 2;
    private static final int DOWN_ERROR = 0;
    private static final int DOWN_OK = 1;
    private int appVersion;
    private String downUrl;
    private String fileNameString;
    /**
     * Bound to the looper of the thread that constructs the service, so download callbacks that
     * arrive on other threads touch the notification only through these messages.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_ERROR:
                    Logger.logTagged("UpdateService", "下载失败");
                    isDownloading = false;
                    notificationBuilder.setContentTitle("下载失败");
                    notificationBuilder.setContentText("");
                    notificationBuilder.setAutoCancel(true);
                    notification = notificationBuilder.build();
                    // The progress notification (ID 1) is removed and the result is posted under
                    // ID 0, so the outcome stays visible as a separate notification the user can
                    // dismiss.
                    notificationManager.cancel(NotificationID);
                    notificationManager.notify(0, notification);
                    // Deletes the partial or missing file so a later start creates it again from
                    // scratch.
                    File file2 = new File(GameFileUtil.getApkLocalPath(fileNameString));
                    file2.delete();
                    UpdateService.this.stopSelf();
                    return;
                case DOWN_OK:
                    Logger.logTagged("UpdateService", "下载完成");
                    isDownloading = false;
                    File file = new File(GameFileUtil.getApkLocalPath(fileNameString));
                    // The downloader reported success, but the file can still be missing; that
                    // case is routed through DOWN_ERROR so the failure notification and cleanup
                    // are shared.
                    if (file.exists()) {
                        hasGameFromByDownLoad();
                        notificationBuilder.setContentTitle("下载成功");
                        notificationBuilder.setContentText("100%");
                        notificationBuilder.setAutoCancel(true);
                        notification = notificationBuilder.build();
                        notificationManager.cancel(NotificationID);
                        notificationManager.notify(0, notification);
                        GameFileUtil.isApkDownload = true;
                        String filePath = GameFileUtil.getApkLocalPath(fileNameString);
                        // installPattern 0 opens the system installer, 1 or 2 stores the file as a
                        // plugin, and any other value downloads without installing.
                        if (installPattern == 0) {
                            installApk(UpdateService.this, file);
                        } else if (installPattern == 1 || installPattern == 2) {
                            installPlugin(fromType, filePath);
                        }
                    } else {
                        Logger.logTagged("UpdateService", "下载完成   apk文件丢失");
                        ToastUtils2.showLong("文件已丢失，请重新下载!");
                        Message message = handler.obtainMessage();
                        message.what = DOWN_ERROR;
                        handler.sendMessage(message);
                    }
                    UpdateService.this.stopSelf();
                    return;
                case DOWNING:
                    // Only the short-video and certification sources (fromType 11, 12, 13) also
                    // broadcast progress on the event bus, for example a bundle with progress 40.
                    if (fromType == 11 || fromType == 12 || fromType == 13) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("progress", msg.arg1);
                        EventManager.getInstance().sendActionWithType("download_short_video_progress", 1048581, bundle);
                    }
                    Logger.logTagged("UpdateService", "下载进度" + msg.arg1);
                    notificationBuilder.setContentText("当前下载进度 : " + msg.arg1 + "%");
                    // The maximum of 100 treats arg1 as a percentage, matching the "%" suffix in
                    // the text above.
                    notificationBuilder.setProgress(100, msg.arg1, false);
                    notification = notificationBuilder.build();
                    notificationManager.notify(NotificationID, notification);
                    return;
                default:
                    return;
            }
        }
    };
    private int fromType = 0;
    private int gameType = 0;
    private String gameName;
    private int gameForm;
    private static String gameId;

    private int installPattern;

    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    private static final String CHANNEL_ID = "channel_01";
    private static final String CHANNEL_NAME = "android_download_apk_name";
    private static final String NOTIFICAITON_DESCRIPTION = "download_notification";

    /**
     * Used only for the ongoing progress notification; final results are posted under ID 0.
     */
    private static final int NotificationID = 1;
    /**
     * app当前是否处于正在下载的状态
     */
    public static boolean isDownloading;

    public UpdateService() {
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * 创建通知展示的部分
     */
    private void getNotificationBuilder() {

        // The title is chosen in this order: gameType 4 uses gameName, otherwise fromType 12 gets
        // the certification-service title, and every other case gets the short-video title.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(gameType == 4 ? gameName : fromType == 12 ? "认证服务下载" : "小视频下载")
                .setContentText("当前下载进度 0%")
                .setSmallIcon(R.drawable.ns_logo_push)
                .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setProgress(100, 0, false);
    }

    /**
     * 创建通知
     */
    public void createNotification() {
        // On a fresh instance this early return leaves notificationManager null, which is why
        // onStartCommand null-checks it before notifying.
        if (isDownloading) {
            return;
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are required from Android 8.0; this one is made silent, with no vibration and
        // no launcher badge, so frequent progress updates stay quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(NOTIFICAITON_DESCRIPTION);
            channel.canBypassDnd();//可否绕过，请勿打扰模式
            channel.enableLights(false); //闪光
            channel.setSound(null, null);
            channel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
            channel.setShowBadge(false);//桌面launcher消息角标
            channel.canShowBadge();//是否可以显示角标
            channel.enableVibration(false);//震动
            channel.setLightColor(Color.RED); //闪关灯的灯光颜色
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 创建下载线程
     */
    public void createThread() {
        // The flag is set before the thread starts, so a second call made before run() begins
        // cannot start a second download.
        if (!isDownloading) {
            isDownloading = true;
            new DownLoadThread().start();
        }
    }

    /**
     * 统计游戏下载量
     */
    private void hasGameFromByDownLoad() {
        // Only games opened from the find or live pages are counted, each under an event name that
        // ends with the static gameId.
        if (gameForm == GameCenterHelper.GAME_TYPE_FIND) {
            Analytics.onEventGlobal("FIND-DL-" + gameId); //发现页游戏下载量统计
        } else if (gameForm == GameCenterHelper.GAME_TYPE_LIVE) {
            Analytics.onEventGlobal("LIVE-DL-" + gameId); //直播页游戏下载量统计
        }
    }

    /**
     * 下载模块
     */
    public class DownLoadThread extends Thread {
        private DownLoadThread() {
        }

        @Override
        public void run() {
            isDownloading = true;
            downloadUpdateFile(downUrl, GameFileUtil.getApkLocalPath(fileNameString));
        }
    }

    /**
     * 安装apk
     *
     * @param context
     * @param mApkFile
     */
    public static void installApk(Context context, File mApkFile) {
        Uri uri;
        if (mApkFile == null || !mApkFile.exists()) {
            ToastUtils2.showLong("文件已丢失，请重新下载!");
            return;
        }
        // The file is wrapped as a URI by AppUtils so the installer activity can open it.
        uri = AppUtils.getApkUri(context, mApkFile);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context may be a service rather than an activity; the
        // read grant lets the installer read the URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Nothing is executed here: the plugin path and its resolved load URL are saved to preferences
     * for fromType 11 or 13 (short video) and 12 (face detection), and other fromTypes only get
     * the toast.
     */
    private void installPlugin(int fromType, String filePath) {
        Logger.logDebugTagged("UpdateService", "installPlugin apkPath-->" + filePath);
        if (new File(filePath).exists()) {
            if (fromType == 11 || fromType == 13) {
                AppPreferences.getInstance().setShortVideoPluginPath(filePath);
                AppPreferences.getInstance().setShortVideoUrl(DomainConfigManager.Companion.getInstance().resolveOcxUrl(ApiUrls.SHORT_VIDEO_URL));//设置短视频加载地址
            } else if (fromType == 12) {
                AppPreferences.getInstance().setFaceDetectionPluginPath(filePath);
                AppPreferences.getInstance().setFaceDetectionPluginUrl(DomainConfigManager.Companion.getInstance().resolveOcxUrl(ApiUrls.FACE_DETECTION_PLUGIN_URL));
            }
            ToastUtils3.showToast("安装完成!");

        }
    }


    /**
     * 下载文件到本地
     */
    public void downloadUpdateFile(String down_url, String file) {
        // Only the file name is taken from getApkLocalPath; the directory passed to the downloader
        // is resolved separately here.
        String path = ZalvoTiaFilePathManager.Companion.getLazyInstance().resolvePath("ZalvoTiaGame/");
        File file2 = new File(GameFileUtil.getApkLocalPath(fileNameString));
        FileDownloader.getInstance().downloadFile(down_url, path, file2.getName(), new FileDownloader.DownloadListener2() {
            // Remembers the last reported value so repeated identical progress reports do not
            // flood the handler with messages.
            public long lastTimeProgress = 0;

            @Override
            public void onDownloadSuccess(File file) {
                Message message = handler.obtainMessage();
                message.what = DOWN_OK;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloading(long progress, long max) {
                if (lastTimeProgress != progress) {
                    Message message = handler.obtainMessage();
                    message.what = DOWNING;
                    // The long progress value is narrowed to int to fit in arg1.
                    message.arg1 = (int) progress;
                    handler.sendMessage(message);
                    lastTimeProgress = progress;
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Message message = handler.obtainMessage();
                message.what = DOWN_ERROR;
                handler.sendMessage(message);
            }
        });
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a download already in progress is ignored without reading extras, so
        // the running download's fields are not overwritten.
        if (intent == null || isDownloading) {
            return super.onStartCommand(intent, flags, startId);
        }
        downUrl = intent.getStringExtra("KeyDownUrl");
        gameName = intent.getStringExtra("KeyGameName");
        installPattern = intent.getIntExtra("installpattern", 0);
        appVersion = intent.getIntExtra("KeyVersion", 0);
        // gameId is static, so a new start replaces the value seen by the analytics events of any
        // instance.
        gameId = intent.getStringExtra("KeyGameId");
        gameForm = intent.getIntExtra("KeyGameFrom", 0);
        fromType = intent.getIntExtra("fromType", 0);
        gameType = intent.getIntExtra("KeyGameType", 0);

        // The file name is derived from the URL, with everything from the last "?v=1111" cut off,
        // so "a.apk?v=1111" becomes "a.apk".
        fileNameString = downUrl;
        if (fileNameString != null && fileNameString.contains("?v=1111")) {
            fileNameString = fileNameString.substring(0, fileNameString.lastIndexOf("?v=1111"));
        }
        Logger.logVerbose("走了么3333==创建前 fileNameString = " + fileNameString);
        // A null or empty URL stops the service without creating a notification.
        if (!TextUtils.isEmpty(fileNameString)) {
            GameFileUtil.createFile(fileNameString);
            Logger.logVerbose("走了么3333==创建后");
            // createFile reports its result through this static flag rather than a return value,
            // so the flag must be read right after the call.
            if (GameFileUtil.isCreateFileSucess) {//创建下载文件成功
                // The channel and manager are set up before the builder is used, because on
                // Android 8.0 and later a notification needs an existing channel to be shown.
                createNotification();
                getNotificationBuilder();
                notification = notificationBuilder.build();
                if (notificationManager != null) {
                    notificationManager.notify(NotificationID, notification);
                }
                createThread();
            } else {
                ToastUtils2.showResToast(R.string.insert_card);
                stopSelf();
            }
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
