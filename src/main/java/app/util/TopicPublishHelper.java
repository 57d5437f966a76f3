/*
 * Launches the short-video and face-detection plugin activities through the Tencent Shadow plugin
 * manager, or sends the user to VideoDialogDownloadActivity when a plugin must first be
 * downloaded. Each public entry checks login and then decides readiness by comparing the stored
 * plugin URL with the URL resolved from the domain config and by checking the stored zip path. If
 * the plugin can run, it requests camera, microphone and storage permission before building the
 * plugin arguments. startPluginActivity wraps those arguments in the bundle the manager expects
 * and drives one static loading dialog from its enter callbacks.
 */
package app.util;

import app.file.FileUtil2;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityActivity;
import com.ixvavel.sixninexiu.activity.VideoDialogDownloadActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.FaceVerifyData;
import com.ixvavel.sixninexiu.bean.Topic;
import com.tencent.shadow.dynamic.host.EnterCallback;
import com.tencent.shadow.dynamic.host.PluginManager;
import com.tencent.shadow.sample.introduce_shadow_lib.InitApplication;
import com.tencent.shadow.sample.introduce_shadow_lib.PluginHelper;

import java.io.File;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.floatwindow.FloatWindowManager;
import app.live.callback.PermissionHelper;
import app.live.core.common.util.FaceResources;

/**
 *
 * 短视频与人脸识别插件的启动入口
 * 
 */
public class TopicPublishHelper {
    /**
     * One dialog is shared by all callers. showLoadingDialog creates it on demand, and
     * dismissLoading discards it so the next show builds a new one with the current context.
     */
    private static Dialog loadingDialog = null;


    public static void showLoading(Context mContext) {
        showLoadingDialog(mContext);
    }

    public static void dismissLoading() {
        // Checking isShowing avoids dismissing a dialog that is already hidden. The reference is
        // cleared either way.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    public static void startFaceVerify(Activity activity, FaceVerifyData faceVerifyData) {

        if (AppGlobals.currentUser == null) {
            ToastUtil2.showToast("请先登录");
            return;
        }

        // Face-detection readiness uses its own stored path and URL but follows the same rule as
        // isPluginReady.
        String localPath = AppPreferences.getInstance().getFaceDetectionPluginPath();
        boolean exists = pluginZipExists(localPath);

        String cacheUrl = AppPreferences.getInstance().getFaceDetectionPluginUrl();

        String netUrl = DomainConfigManager.Companion.getInstance().resolveOcxUrl(FaceResources.FACE_DETECTION_PLUGIN_URL);

        boolean showPlugin = false;
        // A download is needed when the stored URL differs from the resolved one, including when
        // one is null and the other is not. With equal URLs, only a missing zip triggers a
        // download.
        if (!TextUtils.equals(cacheUrl, netUrl)) { //地址不同时需要下载插件
            showPlugin = true;
        } else { //地址相同时 需要根据开关来（有没有下载过的插件文件）
            showPlugin = exists ? false : true;
        }

        if (showPlugin) {
            Intent intent = new Intent(activity, VideoDialogDownloadActivity.class);
            // loadtype is 12 here, versus 11 for the short-video entries.
            intent.putExtra("loadtype", 12);
            activity.startActivity(intent);
        } else {
            // Without verification data, the user goes to AccountIdentityActivity instead of the
            // plugin.
            if (faceVerifyData != null) {
                AppPreferences.getInstance().ignoreShow(true);
                // The activity must be a FragmentActivity, or this cast throws ClassCastException.
                PermissionHelper.getInstance().requestCameraMicAndStoragePermission((FragmentActivity) activity, () -> {
                    Bundle bundle = new Bundle();
                    try{
                        // If serialization throws, the bundle lacks FaceVerifyData and the plugin
                        // still starts.
                        String jsonStr = new Gson().toJson(faceVerifyData);
                        bundle.putString("FaceVerifyData", jsonStr);
                    }catch (Exception e){}
                    // startPlugin launches for result with request code 51.
                    startPlugin(activity,bundle,localPath,"plugin-facedetection","com.ixvavel.face.activity.FaceDetectionTransferActivity");
                });
            } else {
                AccountIdentityActivity.Companion.startActivity(activity);
            }
        }

    }

    public static void openVideoDetail(Activity activity,String videoIndex){

        if (AppGlobals.currentUser == null) {
            ToastUtil2.showToast("请先登录");
            return;
        }

        boolean hasPluginsFIle = isPluginReady();
        if (hasPluginsFIle) {
            // A zero show-game-center flag shows a maintenance toast, but only on the download
            // path. The direct plugin path is not gated by this flag.
            if (AppPreferences.getInstance().getShowGameCenter() == 0){
                ToastUtil2.showToast("维护中");
                return;
            }

            Intent intent = new Intent(activity, VideoDialogDownloadActivity.class);
            intent.putExtra("loadtype", 11);
            intent.putExtra("type", 1);
            // Unlike the record entries, the detail download also carries type 1 and the
            // videoIndex.
            intent.putExtra("videoIndex",videoIndex);
            activity.startActivity(intent);

        } else {
            //可以执行跳转逻辑
            AppPreferences.getInstance().ignoreShow(true);
            PermissionHelper.getInstance().requestCameraMicAndStoragePermission((FragmentActivity) activity, () -> {
                //可以执行跳转逻辑
                Bundle pluginArgs = new Bundle();
                pluginArgs.putString("videoIndex", videoIndex);
                // The edit activity receives only videoIndex and starts with request code 51
                // through startPlugin.
                startPlugin(activity, pluginArgs, AppPreferences.getInstance().getShortVideoPluginPath(), "plugin-short-video", "com.ixvavel.video.activity.TXUGCVideoEditActivity");
            });
        }


    }

    public static void startVideoRecordDefault(Activity activity, int reqcode){
        startTopicVideoRecord(activity, null, reqcode);
    }

    //活动聊天室跳转短视录制页面
    public static void startActVideoRecord(Activity activity, int actid, int reqcode){
        // Here a logged-out user with a non-null activity gets the login dialog rather than a
        // toast.
        if (AppGlobals.currentUser == null && activity != null) {
            AppNavigator.showLoginDialog(activity,AppGlobals.appContext.getResources().getString(R.string.live_login_more));
            return;
        }

        boolean hasPluginsFIle = isPluginReady();
        if (hasPluginsFIle) {
            if (AppPreferences.getInstance().getShowGameCenter() == 0){
                ToastUtil2.showToast("维护中");
                return;
            }

            Intent intent = new Intent(activity, VideoDialogDownloadActivity.class);
            intent.putExtra("loadtype", 11);
            activity.startActivity(intent);
        } else {
            //可以执行跳转逻辑
            AppPreferences.getInstance().ignoreShow(true);
            PermissionHelper.getInstance().requestCameraMicAndStoragePermission((FragmentActivity) activity, () -> {
                //可以执行跳转逻辑
                Bundle pluginArgs = new Bundle();
                // The activity id is passed along with the same credentials as
                // startTopicVideoRecord. These are the token, the cached text as imei, the
                // application's imagePath as verifyId, and an ncode built from the cached text and
                // a fresh request id.
                pluginArgs.putInt("actid", actid);
                pluginArgs.putString("token", AppGlobals.currentUser.getToken());
                pluginArgs.putString("imei", AppGlobals.cachedText);
                pluginArgs.putString("verifyId", ZalvoTiaApplication.imagePath);
                pluginArgs.putString("ncode", AppNavigator.generateKey(AppGlobals.cachedText + "1" + AppNavigator.generateRequestId()));
                // Uses the caller's reqcode, so the result returns to the calling activity.
                startPluginActivity(activity, pluginArgs, AppPreferences.getInstance().getShortVideoPluginPath(), "plugin-short-video", "com.ixvavel.video.activity.TXUGCVideoRecordActivity", true, reqcode);
            });
        }
    }


    /**
     * PermissionHelper + PluginHelper
     */
    public static void startTopicVideoRecord(Activity activity, Topic t, int reqcode) {

        if (AppGlobals.currentUser == null) {
            ToastUtil2.showToast("请先登录");
            return;
        }

        boolean hasPluginsFIle = isPluginReady();
        if (hasPluginsFIle) {
            if (AppPreferences.getInstance().getShowGameCenter() == 0){
                ToastUtil2.showToast("维护中");
                return;
            }

            Intent intent = new Intent(activity, VideoDialogDownloadActivity.class);
            intent.putExtra("loadtype", 11);
            activity.startActivity(intent);
        } else {
            
            //可以执行跳转逻辑
            AppPreferences.getInstance().ignoreShow(true);
            
            // Releases the floating live-room window tagged live_room_flat_tag before the
            // permission request. Only this entry does so.
            FloatWindowManager.INSTANCE.releaseView(
                    "live_room_flat_tag",
                    true );

            PermissionHelper.getInstance().requestCameraMicAndStoragePermission((FragmentActivity) activity, () -> {
                //可以执行跳转逻辑
                Bundle pluginArgs = new Bundle();
                pluginArgs.putString("token", AppGlobals.currentUser.getToken());
                pluginArgs.putString("imei", AppGlobals.cachedText);
                pluginArgs.putString("verifyId", ZalvoTiaApplication.imagePath);
                pluginArgs.putString("ncode", AppNavigator.generateKey(AppGlobals.cachedText + "1" + AppNavigator.generateRequestId()));

                // Topic id and title are added only when a topic is given. startVideoRecordDefault
                // passes null, so it records without them.
                if (t != null) {
                    pluginArgs.putInt("topic_id",t.getTopicid());
                    pluginArgs.putString("topic_title",t.getTitle());
                }
                startPluginActivity(activity, pluginArgs, AppPreferences.getInstance().getShortVideoPluginPath(), "plugin-short-video", "com.ixvavel.video.activity.TXUGCVideoRecordActivity", true, reqcode);
            });
        }
    }

    /**
     * Returns true when the short-video plugin needs a download, not when it is ready. For
     * example, a stored URL equal to the resolved URL plus an existing zip gives false, and
     * callers then launch the plugin directly.
     */
    public static boolean isPluginReady(){
        String localPath = AppPreferences.getInstance().getShortVideoPluginPath();
        boolean exists = pluginZipExists(localPath);

        String cacheUrl = AppPreferences.getInstance().getShortVideoUrl();

        String netUrl = DomainConfigManager.Companion.getInstance().resolveOcxUrl(FaceResources.SHORT_VIDEO_PLUGIN_URL);

        boolean hasPluginsFIle = false;
        if (!TextUtils.equals(cacheUrl, netUrl)) { //地址不同时需要下载插件
            hasPluginsFIle = true;
        } else { //地址相同时 需要根据开关来（有没有下载过的插件文件）
            hasPluginsFIle = exists ? false : true;
        }

        return hasPluginsFIle;
    }

    public static boolean pluginZipExists(String pluginZipPath) {
        boolean exists = false;
        // A null or empty path falls back to a fixed debug zip location, the same one
        // startPluginActivity uses.
        if (!TextUtils.isEmpty(pluginZipPath)) {
            if (new File(pluginZipPath).exists()) {
                exists = true;
            }
        } else {
            // 没有本地插件路径时，默认使用调试用的插件zip文件
            if (new File("/data/local/tmp/plugin-debug-short-video.zip").exists()) {
                exists = true;
            }
        }
        return exists;
    }


    private static void showLoadingDialog(Context mContext) {

        // A finishing activity gets no dialog, since showing a dialog on it can fail.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }

        // An existing dialog is reused even if it was created with another context.
        if (loadingDialog == null) {
            loadingDialog = AppNavigator.createSimpleLoadingDialog(mContext,"资源加载中...请稍候", false);
        }

        loadingDialog.show();
    }

    private static void startPlugin(Activity activity,Bundle pluginArgs,String zipPath,String partKey,String className) {
        // Always launches for result with request code 51.
        startPluginActivity(activity, pluginArgs, zipPath, partKey, className, true, 51);
    }

    /**
     * 启动某个插件中的Activity
     *
     * @param pluginArgs            传递给插件的参数
     * @param zipPath               插件下载到本地的路径
     * @param className             插件中要启动的Activity的className
     * @param needStartActivityForResult 是否使用startActivityForResult方式启动插件Activity
     * @param requestCode           以startActivityForResult方式启动插件Activity时用到的requestCode
     */
    public static void startPluginActivity(final Activity activity,Bundle pluginArgs,String zipPath,String partKey,String className,boolean needStartActivityForResult,int requestCode){
        LogUtil.logPrint("startPlugin","pluginZipPath-->" + zipPath);
        PluginManager pluginManager = InitApplication.getPluginManager();
        Bundle bundle = new Bundle();

        if (TextUtils.isEmpty(zipPath)) {
            // 没有本地插件路径时，默认使用调试用的插件zip文件
            bundle.putString("pluginZipPath", "/data/local/tmp/plugin-debug-short-video.zip");
        } else {
            bundle.putString("pluginZipPath", zipPath);
        }
        bundle.putString("KEY_PLUGIN_PART_KEY", partKey);
        bundle.putString("KEY_ACTIVITY_CLASSNAME", className);
        bundle.putBoolean("KEY_ACTIVITY_NEED_FOR_RESULT", needStartActivityForResult);
        bundle.putInt("KEY_ACTIVITY_FOR_REQUEST_CODE", requestCode);
        bundle.putBundle("KEY_EXTRAS", pluginArgs);
        // Initializes the plugin helper with this activity on first use, before enter is called.
        if (!PluginHelper.getInstance().isPluginManagerInstall()) {
            PluginHelper.getInstance().init(activity);
        }
        try{
            // The 1001 here is a fixed value passed to enter. It is separate from the requestCode
            // carried in the bundle.
            pluginManager.enter(activity, 1001, bundle, new EnterCallback() {

                // The loading-view callbacks drive the shared static dialog. Both the close and
                // the complete callbacks dismiss it.
                @Override
                public void onCloseLoadingView() {
                    LogUtil.logPrint("startPlugin","onCloseLoadingView");
                    dismissLoading();
                }

                @Override
                public void onEnterComplete() {
                    LogUtil.logPrint("startPlugin","onEnterComplete");
                    dismissLoading();
                }

                @Override
                public void onShowLoadingView(View view) {
                    LogUtil.logPrint("startPlugin","onShowLoadingView");
                    showLoading(activity);
                }

                @Override
                public void onException(Exception e) {
                    // A failed enter deletes the zip at zipPath and clears the stored paths and
                    // URLs of both plugins. The next readiness check then finds no stored URL and,
                    // when the resolved URL is non-null, asks for a download again.
                    LogUtil.logPrint("startPlugin","onException--" + e);
                    dismissLoading();
                    ToastUtil2.showToast(e.getMessage());
                    FileUtil2.deleteFile(zipPath);
                    AppPreferences.getInstance().setShortVideoPluginPath(null);
                    AppPreferences.getInstance().setShortVideoUrl(null);
                    AppPreferences.getInstance().setFaceDetectionPluginPath(null);
                    AppPreferences.getInstance().setFaceDetectionPluginUrl(null);
                }
            });
        } catch (Exception e){
            // A synchronous throw from enter gets the same cleanup, but the loading dialog is left
            // untouched.
            LogUtil.logPrint("startPlugin","enter onException--" + e);
            ToastUtil2.showToast(e.getMessage());
            FileUtil2.deleteFile(zipPath);
            AppPreferences.getInstance().setShortVideoPluginPath(null);
            AppPreferences.getInstance().setShortVideoUrl(null);
            AppPreferences.getInstance().setFaceDetectionPluginPath(null);
            AppPreferences.getInstance().setFaceDetectionPluginUrl(null);
        }

    }


}
