/*
 * Downloads an update APK, shows its progress in a status-bar notification and launches the system
 * installer when done. onHandleIntent builds the file name from the app name and version extras.
 * If a parsable APK with that name already exists, it opens the installer at once; otherwise it
 * deletes the file, prepares the update file, calls createNotification and then download.
 * doDownloadFile enqueues an asynchronous OkHttp call whose callback streams the body to disk,
 * updates the shared contentView, notification and notificationManager fields, and ends in
 * installAPKByUri or the failure steps, so createNotification must run first. State is also
 * published through the static totalSize, FileUtil2.ready, the AppPreferences update flag and an
 * EventManager action.
 */
package com.ixvavel.sixninexiu.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.event.EventManager;
import app.banner.AppPreferences;
import app.file.FileUtil2;
import app.util.AppUtils;
import app.util.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateApkService extends IntentService {

    public UpdateApkService() {
        super("updateapk");
    }

    public static final String Install_Apk = "Install_Apk";

    public static final int UPDATE_PROGRESS = 0;


    private Notification notification;//版本更新提示
    private Intent updateIntent;//intent意图
    private PendingIntent pendingIntent;//pendingIntent是对Intent的包装，而intent一般用于当前的Activity传递数据给另外一个Activity
    /**
     * Static, so it is shared across instances; onHandleIntent sets it before download reads it.
     */
    private static String down_url;

    private RemoteViews contentView;

    private String app_name;

    private NotificationManager notificationManager;

    private String fileNameString;

    public NotificationCompat.Builder builder = null;

    // 使用系统默认的主机名校验
    public final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    private void download() {
        // The target path comes from FileUtil2.updateFile, which onHandleIntent sets up through
        // FileUtil2.initUpdateFile just before calling this.
        doDownloadFile(down_url, FileUtil2.updateFile.toString());
    }

    /**
     * Treats the file as complete only when PackageManager can parse it as a package archive; a
     * null result or any exception yields false, which onHandleIntent takes as a partial download
     * to delete.
     */
    public static boolean getUninatllApkInfo(Context context, String fileNameString) {

        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            android.content.pm.PackageInfo info = pm
                    .getPackageArchiveInfo(FileUtil2.getUpdateApkPath(fileNameString),
                            PackageManager.GET_ACTIVITIES);
            if (info != null) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
            String err = "*****  解析未安装的 apk 出现异常 *****+e.getMessage" +e.toString();
        }
        return result;

    }

    /**
     * Holds the body length of the latest response as OkHttp reports it, which is -1 when the
     * server sends no length; the completion check in onResponse accepts the file whenever this is
     * zero or below.
     */
    public static  long totalSize = 0;

    /**
     * Runs on the OkHttp callback thread after the last chunk is written. It posts an entry with
     * id 0 whose tap opens the installer, marks the progress entry (id R.layout.notification_item)
     * as 100%, then starts the installer itself. The caller cancels the progress entry right
     * after, so only the id-0 entry stays.
     */
    private void installAPKByUri() {

        Logger.logPrint("UpdateApkService", "下载完成----installAPKByUri");
        Uri uri = AppUtils.getApkUri(getApplicationContext(), FileUtil2.updateFile);

        Intent it = new Intent(Intent.ACTION_VIEW);
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        it.setDataAndType(uri, "application/vnd.android.package-archive");
        // FLAG_IMMUTABLE is used from API 23, where it exists; older versions pass no flags.
        pendingIntent = PendingIntent.getActivity(this, 0, it,
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification = builder.setContentIntent(pendingIntent).build();
        notificationManager.notify(0, notification);
        contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.down_sucess));
        contentView.setTextViewText(R.id.notificationPercent, "100%");
        contentView.setProgressBar(R.id.notificationProgress, 100, 100, false);
        notification.contentView = contentView;
        notificationManager.notify(R.layout.notification_item, notification);


        // 安装应用
        Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //执行的数据类型
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Starting an activity from a Service context needs the NEW_TASK flag set above, and the
        // read grant lets the installer open the content URI.
        startActivity(intent);
        Bundle bundle = new Bundle();
        bundle.putInt("progress", 100);
        bundle.putString("update_file_path", FileUtil2.getUpdateApkPath(fileNameString));
        // Resets the update flag and ready state to the values the failure steps also use, undoing
        // what onResponse set at its start.
        AppPreferences.getInstance().setUpdataFlag(true);
        FileUtil2.ready = false;
    }

    /**
     * 下载失败
     */
    private void notifyDolownFail() {
        // Returns early when createNotification never ran or threw before setting these fields. A
        // fresh RemoteViews replaces the progress layout and hides the bar, and the flags
        // assignment drops the ongoing flag so the entry can be dismissed.
        if (notification == null || notificationManager == null)
            return;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
        contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.down_fail));//""下载失败"
        contentView.setTextViewText(R.id.notificationPercent, "0%");
        contentView.setViewVisibility(R.id.notificationProgress, View.GONE);
        notification.contentView = contentView;
        notificationManager.notify(R.layout.notification_item, notification);
    }


    /**
     * 创建通知栏
     */
    public void createNotification() {
        try{
            notificationManager =  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Android 8.0 and later require a channel; creating "upapk" again on a later update
            // does not fail.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel( "upapk", "正在下载", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("通知渠道的描述1");
                notificationChannel.enableLights(true);
                notificationManager.createNotificationChannel(notificationChannel);
                builder = new NotificationCompat.Builder(this, "upapk");
            }else {
                builder = new NotificationCompat.Builder(this);
            }

            notification = builder
                    .setTicker(app_name + getString(R.string.is_downing))
                    .setSmallIcon(R.drawable.ns_logo_push)
                    .setCategory(Notification.CATEGORY_PROGRESS)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();

            // Plain assignment replaces every flag the builder set, including auto-cancel, so the
            // progress entry stays ongoing and cannot be swiped away.
            notification.flags = Notification.FLAG_ONGOING_EVENT;

            contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
            contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.is_downing));
            contentView.setTextViewText(R.id.notificationPercent, "0%");
            contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
            notification.contentView = contentView;
            // The layout resource id doubles as the notification id, so progress updates, the
            // failure notice and the final cancel all address this one entry.
            notificationManager.notify(R.layout.notification_item, notification);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 下载的方法
    public void doDownloadFile(String fileURL, String savePath) {


        Logger.logPrint("UpdateApkService", "开始下载  下载地址 = " + fileURL + "  保存文件路径  == " + savePath);


        Request request = new Request.Builder().url(fileURL).build();


        OkHttpManager okHttpManager = new OkHttpManager();

        // enqueue runs the request on OkHttp's dispatcher threads, so both callbacks run off the
        // IntentService thread, possibly after onHandleIntent has returned.
        okHttpManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

                String err = "下载失败 " + e.toString();

                Logger.logPrint("UpdateApkService", err);

                // A network failure before any response takes the same steps as the catch block
                // below: failure notice, ready cleared, update flag restored and the fail action
                // sent.
                notifyDolownFail();
                FileUtil2.ready = false;
                AppPreferences.getInstance().setUpdataFlag(true);
                EventManager.getInstance().sendAction("action_down_apk_fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.logPrint("UpdateApkService", "开始下载  下载地址 = " + fileURL + "  保存文件路径  == " + savePath);
                InputStream inputStream = null;
                byte[] buf = new byte[8192];

                int len = 0;
                FileOutputStream fos = null;
                // Marks the download as in progress before the body is read; the install and
                // failure paths set both values back.
                AppPreferences.getInstance().setUpdataFlag(false);

                FileUtil2.ready = true;

                if (response.body() != null) {
                    inputStream = response.body().byteStream();
                } else {
                    inputStream = new FileInputStream("");
                }
                if (inputStream != null) {
                    // 目标文件
                    File readyToInstallFile = new File(savePath);

                    // 文件输出流
                    fos = new FileOutputStream(readyToInstallFile, false);



                    // 当前已下载文件大小
                    long downloadCount = 0L;


                    // 文件总大小
                    totalSize = response.body() == null ? 0 : response.body().contentLength();
                    Logger.logPrint("UpdateApkService", "----totalSize----" + totalSize);
                    // 当前下载的回调进度
                    int tempProgress = 0;
                    long lastDowloadProgress = 0;
                    try {
                        // The output file was already opened and truncated above, so a non-2xx
                        // status goes to the catch block, which reports failure and deletes the
                        // APK at the update path.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        while ((len = inputStream.read(buf)) != -1) {


                            // 写入到文件
                            fos.write(buf, 0, len);
                            // 累计写入文件的大小
                            downloadCount += len;

                            Logger.logPrint("UpdateApkService", "readsize  = " + len + " downloadCount = " + downloadCount + "  total  = " + totalSize);


                            // 当前下载的百分比
                            tempProgress = totalSize > 0 ? (int) (downloadCount * 100 / totalSize) : 0;


                                // Example: 5,000,000 of 20,000,000 bytes gives tempProgress 25.
                                // While lastDowloadProgress is still 0, every chunk refreshes the
                                // notification; after that, a refresh happens only when the
                                // integer percentage rises, about one per percent. With an unknown
                                // length tempProgress stays 0, so every chunk refreshes.
                                if (lastDowloadProgress == 0 ||  lastDowloadProgress < tempProgress  && tempProgress - lastDowloadProgress >= 1 ) {


                            contentView.setTextViewText(R.id.notificationPercent, tempProgress + "%");
                            contentView.setProgressBar(R.id.notificationProgress, 100, tempProgress, false);
                            notification.contentView = contentView;
                            Logger.logPrint("UpdateApkService", "tempProgress = " + tempProgress + " lastDowloadProgress = " + tempProgress);
                            notificationManager.notify(R.layout.notification_item, notification);

                            lastDowloadProgress = tempProgress;

                        }
                        }


                        // Install runs when the length was unknown or exactly that many bytes were
                        // written; with a known length and fewer bytes, the method leaves without
                        // installing or reporting failure, and FileUtil2.ready stays true.
                        if (UpdateApkService.totalSize <= 0 || UpdateApkService.totalSize == downloadCount) {

                            // 下载完成以后
                            installAPKByUri();
                            if (notificationManager != null) {
                                notificationManager.cancel(R.layout.notification_item);
                            }
                        }

                    } catch (Exception e) {

                        // Covers the non-2xx status, read and write errors, and anything thrown by
                        // installAPKByUri.
                        notifyDolownFail();

                        FileUtil2.ready = false;
                        AppPreferences.getInstance().setUpdataFlag(true);

                        EventManager.getInstance().sendAction("action_down_apk_fail");

                        String err = "下载失败    错误信息  == " + e.toString();


                        // 删除不完整的 apk
                        File file = new File(FileUtil2.getUpdateApkPath(fileNameString));
                        // Removes the file named from fileNameString, so the next run of
                        // onHandleIntent does not find this partial archive.
                        file.delete();

                    } finally {
                        // Closes the file before the input stream; this runs on every exit from
                        // the try block, including after a successful install.
                        fos.close();
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }


                }
            }
        });
    }


    // IntentService 自带多线程任务
    @Override
    public void onHandleIntent(Intent intent) {

        Bundle bundle = intent.getExtras();
        // An intent without extras does nothing.
        if (bundle == null) return;
        app_name = bundle.getString("Key_App_Name");
        down_url = bundle.getString("Key_Down_Url");
        // Example: app name "Foo" and version name "2.3" give "Foo2.3"; a missing version extra
        // appends "null".
        fileNameString = app_name + bundle.getString("version_name");
        File file = new File(FileUtil2.getUpdateApkPath(fileNameString));
        // An existing file that parses as an APK is reused: the installer opens directly, and no
        // download or notification is created.
        if (file.exists() ) {
            if(getUninatllApkInfo(getApplicationContext(),fileNameString)){
                Intent intent2 = new Intent();
                //执行动作
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.setAction(Intent.ACTION_VIEW);
                Uri apkuri = AppUtils.getApkUri(getApplicationContext(), file);
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //执行的数据类型
                intent2.setDataAndType(apkuri, "application/vnd.android.package-archive");
                startActivity(intent2);
                return;
            }else{
                String tdeleteInfo="删除不完整的apk包   路径 == "+file.getAbsolutePath();
                // A file that exists but does not parse is treated as a leftover partial download.
                file.delete();
            }

        }
        // These three calls must stay in this order, because download's callback reads the update
        // file path and the notification fields that the first two set up.
        FileUtil2.initUpdateFile(app_name+ bundle.getString("version_name"));
        createNotification();
        download();
    }
}
