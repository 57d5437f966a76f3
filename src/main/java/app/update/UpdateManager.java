/*
 * Asks a remote endpoint for the latest version, then either launches another installed app, shows
 * an update dialog, or just runs the registered callback. The path runs checkUpdate,
 * requestUpdateInfo, showUpdateDialog, installOrDownloadApk, downloadApk and finally
 * installApkByUri, which opens the system package installer. The singleton's fields (dialog,
 * progressView, apkName, ignoreChecked) carry state between these steps, so one update flow is
 * expected at a time. FileUtil2.ready and the preference update flag together decide whether a new
 * download may start. On most paths that show no update dialog, the registered callback is run so
 * the caller can go on.
 */
package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UpdateInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.upgrade.ApkDownloadProgress;
import com.senseme.effects.download.OkHttpManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.event.EventManager;
import app.gift.callback.ActionCallback;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.DeviceInfoHelper;
import app.file.FileUtil2;
import app.util.Logger;
import app.util.ToastUtils2;
import app.util.ToastUtils3;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Single shared instance whose fields are overwritten by each check, dialog and download.
 */
public class UpdateManager {
    private static final String TAG = "b";

    /**
     * Held softly, so the garbage collector may clear it; callHomeDialogListener then does
     * nothing.
     */
    private SoftReference<ActionCallback> homeDialogListener;

    /**
     * Set by checkUpdate; when true, an ignored version still shows the dialog, and "already
     * latest" is toasted.
     */
    private boolean fromSetting;
    /**
     * Mirrors the ignore checkbox image, since the ImageView keeps no checked state; the cancel
     * button persists this value.
     */
    private boolean ignoreChecked = false;
    /**
     * The download progress dialog; every download outcome dismisses it if it is still showing.
     */
    private AlertDialog dialog;
    private ApkDownloadProgress progressView;
    /**
     * Threshold set by checkUpdate; the server version must be strictly greater to count as new.
     */
    private int requestFlags;
    /**
     * App label plus version, e.g. label "App" and version "512" give "App512"; install and
     * cleanup derive the file path from it.
     */
    private String apkName;

    private static UpdateManager instance;

    private UpdateManager(){}

    /**
     * Creates the instance lazily on the first call and returns the same one afterwards.
     */
    public static UpdateManager getInstance() {
        if(instance==null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public interface UpdateCallback{
        void onReqFinish();
    }

    /**
     * Sends the channel value as a parameter; on success onReqFinish runs before the response is
     * handled, on failure after the listener.
     */
    private void requestUpdateInfo(final UpdateCallback mOnRequestUpdateInfo, final Context context){
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("channel", AppGlobals.cachedTextE);
        httpClient.get4("https://api.service.example/common/appVersion", params, new JsonResponseHandler<UpdateInfo>(){
            @Override
            public void onSuccess(int statusCode, String content,String message,UpdateInfo response) {
                if (mOnRequestUpdateInfo != null) {
                    mOnRequestUpdateInfo.onReqFinish();
                }

                // Only a non-null body with data and code 200 is processed; anything else just
                // runs the listener.
                if (response!=null && response.getData() != null && response.getCode() == 200) {
                    try {
                        UpdateInfo.UpdateData info = response.getData();
                        String pkgName = info.getApp_package_name();
                        String clsName = info.getApp_start_class_name();
                        // When the server names a package and start class, the preference equals 1
                        // and that package is installed, it launches that app and returns without
                        // a dialog or listener call.
                        if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(clsName)
                                && AppPreferences.getInstance().getOpenIxvavel() == 1
                                && AppUtils.isPackageInstalled(context, pkgName)){
                            AppUtils.startAppByPackage(context, pkgName, clsName);
                            return;
                        }

                        //新版本
                        if (Integer.parseInt(info.getVersion()) > requestFlags) {
                            // Writes status 1 only when the stored status neither contains the
                            // device id nor equals the id followed by "1".
                            if (!AppPreferences.getInstance().getMineUpdateStatus().contains(DeviceInfoHelper.getInstance().deviceInfo.getDeviceId()) &&
                                    !TextUtils.equals(AppPreferences.getInstance().getMineUpdateStatus(), DeviceInfoHelper.getInstance().deviceInfo.getDeviceId() + "1")) {
                                AppPreferences.getInstance().setMineUpdateStatus(1);
                            }
                            //判断是否忽略该版本
                            if(!fromSetting && ZalvoTiaApplication.isIgnoredVersion(info.getVersion())) {
                                callHomeDialogListener();
                            } else {
                                showUpdateDialog(context, info);
                            }
                        }
                        else { //已是最新版本
                            callHomeDialogListener();
                            if (fromSetting) {
                                ToastUtils2.showLong("已经是最新版本");
                            }
                        }
                    } catch (Exception e) {
                        Logger.logPrint(TAG, "update  info  = " + e.toString());
                        callHomeDialogListener();
                    }
                } else {
                    callHomeDialogListener();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callHomeDialogListener();
                if (mOnRequestUpdateInfo != null) {
                    mOnRequestUpdateInfo.onReqFinish();
                }
            }
        });
    }

    /**
     * Treats the archive as complete when PackageManager can parse it; a null result or any
     * exception means invalid.
     */
    public static boolean isApkArchiveValid(Context context, String apkName) {
        try {
            PackageManager pm = context.getPackageManager();
            Logger.logPrint(TAG, apkName);
            PackageInfo info = pm.getPackageArchiveInfo(FileUtil2.getUpdateApkPath(apkName), 1);
            return null != info;
        } catch (Exception e) {
            Logger.logPrint(TAG, "*****  解析未安装的 apk 出现异常 *****+e.getMessage" + e.toString());
            return false;
        }
    }

    /**
     * 安装app
     */
    private void installApkByUri(Context context) {
        Logger.logPrint(TAG, "下载完成----installAPKByUri");
        Uri uri = AppUtils.getApkUri(context.getApplicationContext(), FileUtil2.updateFile);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);

        Bundle bundle = new Bundle();
        bundle.putInt("progress", 100);
        bundle.putString("update_file_path", FileUtil2.getUpdateApkPath(apkName));
        // Resets the flags so a later click on the update button may start a new download.
        AppPreferences.getInstance().setUpdataFlag(true);
        FileUtil2.ready = false;
    }


    private void dismissDialog(View v) {
        dialog.dismiss();
    }

    /**
     * Runs the callback only when one was registered and has not been cleared.
     */
    private void callHomeDialogListener() {
        if (homeDialogListener != null && homeDialogListener.get() != null) {
            homeDialogListener.get().execute();
        }
    }

    /**
     * 更新复选框状态
     */
    private void setIgnoreCheckBox(ImageView ignore, boolean checked) {
        if (checked) {
            ignore.setImageResource(R.drawable.update_dialog_checked);
        } else {
            ignore.setImageDrawable(null);
        }
        ignoreChecked = checked;
    }

    private void showDownloadDialog(Context context, UpdateInfo.UpdateData updateData) {
        // The dialog is shown before its window content is set; it cannot be cancelled by back or
        // an outside touch.
        dialog = new AlertDialog.Builder(context, com.zalvotia.oaid.R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.ns_upgrade_download_apk_dialog, null);
        window.setContentView(view);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        progressView = view.findViewById(R.id.downloadProgress);

        View dismiss = view.findViewById(R.id.closeDialog);
        // A forced update hides the close button; closing only dismisses the dialog, and the
        // enqueued download keeps running.
        dismiss.setVisibility(updateData.isForceUpdate() ? View.GONE : View.VISIBLE);
        dismiss.setOnClickListener(v -> dismissDialog(v));
    }

    /**
     * 安装或下载apk
     */
    private void installOrDownloadApk(Context context, UpdateInfo.UpdateData updateData) {
        apkName = context.getString(tech.renlefen.mgp.R.string.app_name) + updateData.getVersion();
        File file = new File(FileUtil2.getUpdateApkPath(apkName));
        if (file.exists()) {
            if (!isApkArchiveValid(context, apkName)) {
                Logger.logPrint(TAG, "删除不完整的apk包   路径 == " + file.getAbsolutePath());
                file.delete();
            } else {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.intent.action.VIEW");
                Uri uri = AppUtils.getApkUri(context.getApplicationContext(), file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
                return;
            }
        }
        // Must run before the download, because the save path passed below is taken from
        // FileUtil2.updateFile.
        FileUtil2.initUpdateFile(apkName);

        showDownloadDialog(context, updateData);

        downloadApk(context, updateData.getDownloadUrl(), FileUtil2.updateFile.toString());
    }

    /**
     * Enqueues an OkHttp call, so both callbacks run on a background thread; FORCE_NETWORK skips
     * any cached response.
     */
    public void downloadApk(Context context,String url, final String savePath){
        Logger.logPrint(TAG, "开始下载  下载地址 = " + url + "  保存文件路径  == " + savePath);
        Request request = new Request.Builder().url(url).cacheControl(CacheControl.FORCE_NETWORK).build();
        new OkHttpManager().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Logger.logPrint(TAG, "下载失败 " + e.toString() );
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response closes the body and dismisses the dialog without touching the
                // flags.
                if (!response.isSuccessful()) {
                    Logger.logPrint(TAG, "下载失败 " + response.code());
                    response.close();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return;
                }
                Logger.logPrint(TAG, "开始下载  下载地址 = " + url + "  保存文件路径  == " + savePath);
                InputStream is = null;
                byte[] buf = new byte[1024 *8];
                int len = 0;
                FileOutputStream fos = null;

                // Marks a download as active: ready blocks the update button and the update flag
                // is cleared until success or failure resets them.
                AppPreferences.getInstance().setUpdataFlag(false);
                FileUtil2.ready = true;

                if(response.body() != null) {
                    is = response.body().byteStream();
                } else {
                    is = new FileInputStream("");
                }
                // Opens the file in truncating mode, so any earlier bytes at this path are
                // replaced.
                fos = new FileOutputStream(savePath,false);
                long totalSize = 0;
                if(response.body() != null) {
                    // contentLength is -1 when the server sends no length, which keeps progress at
                    // 0 below.
                    totalSize = response.body().contentLength();
                }
                Logger.logPrint(TAG, "----totalSize----" + totalSize);
                long downloadCount = 0;
                long lastDowloadSize = 0;
                try {
                    while((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        downloadCount += len;
                        Logger.logPrint(TAG, "readsize  = " + len+" downloadCount = "+downloadCount +"  total  = " + totalSize);
                        // Whole percent, e.g. total 2,000,000 bytes with 30,000 read gives 1; an
                        // unknown total gives 0.
                        long tempProgress = totalSize > 0 ? 100*downloadCount/totalSize : 0;
                        // Skips the update unless the percent rose by at least one; while it stays
                        // 0, lastDowloadSize stays 0, so every chunk still updates the view.
                        if (lastDowloadSize != 0 && // 第一次进入到代码需要显示一次进度
                                (tempProgress - lastDowloadSize) < 1) { // 每个progress变化相差1%才回调一次
                            continue;
                        }
                        Logger.logPrint(TAG, "tempProgress = "+tempProgress+" lastDowloadProgress = "+tempProgress);
                        if (progressView != null){
                            // The view takes a fraction, e.g. 37 percent becomes 0.37.
                            progressView.setProgress((tempProgress * 1.0f)/100 );
                        }
                        lastDowloadSize = tempProgress;
                    }
                    // Installs when the length was unknown or every expected byte arrived; when
                    // the count differs, no install is started.
                    if(totalSize <= 0 || totalSize == downloadCount) {
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        installApkByUri(context);
                    }
                }catch (Exception e){
                    FileUtil2.ready = false;
                    AppPreferences.getInstance().setUpdataFlag(true);
                    EventManager.getInstance().sendAction("action_down_apk_fail");
                    File file = new File(FileUtil2.getUpdateApkPath(apkName));
                    file.delete();
                    Logger.logPrint(TAG, "下载失败    错误信息  == " + e.toString());
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } finally {
                    fos.close();
                    if (is != null) is.close();
                }
            }
        });
    }

    /**
     * Replaces any earlier callback; the soft reference means the caller must keep its own strong
     * reference.
     */
    public void setHomeDialogListener(ActionCallback callback) {
        homeDialogListener = new SoftReference<>(callback);
    }

    /**
     * The context is cast to Activity; if it is finishing, no dialog is shown and the listener
     * runs instead.
     */
    public void showUpdateDialog(final Context context, final UpdateInfo.UpdateData updateData) {
        final AlertDialog updateDialog = new AlertDialog.Builder(context, com.zalvotia.oaid.R.style.CustomBgTransparentDialog).create();
        if(context == null || ((Activity)context).isFinishing()) {
            callHomeDialogListener();
            return;
        }
        updateDialog.show();
        Window window = updateDialog.getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.ns_checkupdate_util_new, null);
        window.setContentView(view);
        updateDialog.setCanceledOnTouchOutside(false);

        // A forced update cannot be cancelled with back, hides the cancel button and keeps the
        // ignore box unticked and inert.
        if (updateData.isForceUpdate()){
            updateDialog.setCancelable(false);
        }

        TextView update_content = view.findViewById(R.id.update_content);
        update_content.setText(updateData.getContent());
        TextView update = view.findViewById(R.id.update);
        TextView tvinfo = view.findViewById(R.id.tv_latest_vercode);
        tvinfo.setText(context.getResources().getString(R.string.update_dialog_new_versioncode, updateData.getApp_version()));
        TextView tvsize = view.findViewById(R.id.tv_updatesize);
        tvsize.setText(context.getResources().getString(R.string.update_dialog_updatesize, updateData.getApp_size()));

        final ImageView ignoreView = (ImageView) view.findViewById(R.id.iv_ignore);
        final View ignoreLayout = view.findViewById(R.id.ll_ignore_view);
        if(updateData.isForceUpdate()) {
            setIgnoreCheckBox(ignoreView, false);
        } else {
            // For optional updates the box starts ticked if this version was ignored earlier and
            // toggles on each tap.
            setIgnoreCheckBox(ignoreView, ZalvoTiaApplication.isIgnoredVersion(updateData.getVersion()));
            ignoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIgnoreCheckBox(ignoreView, !ignoreChecked);
                }
            });
        }
        View cancle = view.findViewById(R.id.iv_cancel);
        if (updateData.isForceUpdate()){
            cancle.setVisibility(View.GONE);
        }

        // Runs the listener first; with no active download it deletes any existing file for this
        // version and raises the update flag, so installOrDownloadApk then always downloads
        // afresh.
        update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callHomeDialogListener();
                if(!FileUtil2.ready) {
                    File file = new File(FileUtil2.getUpdateApkPath(context.getString(tech.renlefen.mgp.R.string.app_name) + updateData.getVersion()));
                    if (file.exists()) {
                        file.delete();
                        AppPreferences.getInstance().setUpdataFlag(true);
                    }
                    // If no file existed and the flag is still false, the click starts nothing.
                    if (AppPreferences.getInstance().isUpdataFlag()) {
                        installOrDownloadApk(context, updateData);
                    }
                } else {
                    ToastUtils3.show("文件下载中，请稍后！");
                }

                // A forced update keeps the dialog open so the user cannot go on without updating.
                if (!updateData.isForceUpdate())  {
                    updateDialog.dismiss();
                }
            }
        });

        // Cancel on a forced update finishes the activity, which must then be a BaseActivity; in
        // every case the ignore choice is saved for this version.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHomeDialogListener();
                updateDialog.dismiss();
                if (updateData.isForceUpdate()){
                    //如果是强制升级，则退出app
                    ((BaseActivity)context).finish();
                }
                ZalvoTiaApplication.setIgnoreVersionCode(ignoreChecked, updateData.getVersion());
            }
        });
    }

    /**
     * A non-null callback drops the registered listener, so only onReqFinish reports back; the
     * threshold is reset before each request.
     */
    public void checkUpdate(Context context, boolean isFromSetting, final UpdateCallback mCheckUpdateCallBack) {
        this.fromSetting = isFromSetting;
        if (mCheckUpdateCallBack != null){
            homeDialogListener = null;
        }

        requestFlags = 511;
        requestUpdateInfo(mCheckUpdateCallBack, context);
    }
}
