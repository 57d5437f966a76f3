/*
 * Collects one kind of log file, chosen by the "type" extra, from a local directory, asks the
 * server for one upload token per file, then uploads the files one after another. The activity
 * closes on completion or on most failures. initDatas resolves the directory and the file name
 * prefix and suffix through getFilePath, filters the directory into pathList, and calls getToken.
 * The token callback fills uploadTokenList and calls startUpload(0), and each successful upload's
 * callback starts the next index. successNum is both the count of finished uploads and the index
 * of the next file, so uploads run strictly in order.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.ToastUtils2;
import app.util.Logger;
import app.init.LogDirs;
import app.storage.StorageDirs;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 日志上传界面
 */
public class SendLiveLogActivity extends BaseActivity {

    /**
     * Absolute paths of non-empty matching log files; this order fixes the order of keys sent in
     * getToken and the index used against uploadTokenList.
     */
    private List<String> pathList = new ArrayList<String>();

    /**
     * Tokens returned by the server, paired with pathList purely by list index.
     */
    private List<UploadToken> uploadTokenList = new ArrayList<>();
    //0：视频日志   1：语音日志
    private int logType = 0;
    /**
     * Count of completed uploads, also used as the index of the next file to upload.
     */
    private int successNum = 0;
    //开头和结尾的文件名称
    private String startFileName, endFileName;
    //上传到云存储下面的文件夹
    private String serviceDir;
    //获取token请求
    private Call tokenCall;
    //type  0：agora日志   1：im日志   2：未读消息日志
    private int type;

    /**
     * Passes msg_type as the "type" extra; a value other than 0, 1 or 2 makes getFilePath return
     * null, so the screen shows a toast and closes.
     */
    public static void startActivity(Context context, int msg_type) {
        Intent intent = new Intent(context, SendLiveLogActivity.class);
        intent.putExtra("type", msg_type);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_send_live_log);
    }

    @Override
    public void initDatas() {
        super.initDatas();

        // The -1 default sends a missing extra into getFilePath's default branch.
        type = getIntent().getIntExtra("type", -1);
        // getFilePath also sets startFileName, endFileName, serviceDir and possibly logType, which
        // the filter and getToken rely on. For type 0 with no current user it has already called
        // finish and returns "", which the emptiness check catches.
        String dirPath = getFilePath(type);
        if (dirPath == null || TextUtils.isEmpty(dirPath)) {
            ToastUtils2.showLong("未找到日志文件1");
            finish();
            return;
        }

        // listFiles returns null when the path is not a readable directory, covered by the null
        // check.
        File[] files = new File(dirPath).listFiles();
        if (files == null || files.length == 0) {
            ToastUtils2.showLong("未找到日志文件2");
            finish();
            return;
        }
        for (File file : files) {
            //只找到符合前缀和后缀的文件
            if (file.getName().startsWith(startFileName) && file.getName().endsWith(endFileName)) {
                // Zero-length matching files are logged but not queued for upload.
                if (file.length() != 0) {
                    pathList.add(file.getAbsolutePath());
                }
                Logger.logPrint("getAbsolutePath", "path:" + file.getAbsolutePath());
            }
        }
        if (pathList == null || pathList.size() == 0) {
            ToastUtils2.showLong("未找到相关日志文件");
            finish();
            return;
        }
        getToken();
    }

    /**
     * 获取想请求的文件地址
     *
     * @param type type  0：agora日志   1：im日志   2：未读消息日志
     * @return 返回文件地址
     */
    private String getFilePath(int type) {
        String dirPath = null;
        switch (type) {
            case 0:  //agora
                startFileName = "agora";
                endFileName = ".log";
                UserBase currentUser = AppGlobals.currentUser;
                if (currentUser == null) {
                    finish();
                    return "";
                }
                //true 主播,false 秀场
                boolean isAnchor = currentUser.getIs_anchor() == 1;
                if (isAnchor) {
                    int roomType = AppGlobals.currentUser.getRoomType();
                    // Anchors in room type 18 or 19 switch to the voice layout: the app's external
                    // files directory and "android/voice/". Other anchors use the package-named
                    // log folder under the storage root and "android/video/". getExternalFilesDir
                    // can return null, leaving dirPath null.
                    if (roomType == 18 || roomType == 19) {
                        logType = 1;
                    }
                    if (logType == 0) {
                        dirPath = StorageDirs.getStorageRoot() + File.separator + getPackageName() + "/log";
                        serviceDir = "android/video/";
                    } else {
                        File file = getExternalFilesDir(null);
                        if (file != null) {
                            dirPath = file.getAbsolutePath();
                        }
                        serviceDir = "android/voice/";
                    }
                } else {
                    File file = getExternalFilesDir(null);
                    if (file != null) {
                        dirPath = file.getAbsolutePath();
                    }
                    serviceDir = "android/voice/";
                }
                break;
            case 1: // im
                startFileName = "imsdk";
                endFileName = ".xlog";
                dirPath = StorageDirs.getStorageRoot() + "/Android/data/" + getPackageName() + "/files/log/tencent/imsdk";
                serviceDir = "android/im/";
                break;
            case 2: // 未读消息日志
                startFileName = "UnreadMsg";
                endFileName = ".log";
                dirPath = getFilesDir().getAbsolutePath();
                serviceDir = "android/unreadMsg/";
                Logger.logPrint("unreadMsg", dirPath);
                break;
            default:
                break;
        }
        return dirPath;

    }

    /**
     * 获取token
     */
    private void getToken() {
        // Joins one key per file, in pathList order, with commas and no trailing comma; two files
        // give "k0,k1". Each key comes from LogDirs.buildFilePath using serviceDir and type.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pathList.size(); i++) {
            if (i == pathList.size() - 1) {
                sb.append(LogDirs.buildFilePath(serviceDir, pathList.get(i), type));
            } else {
                sb.append(LogDirs.buildFilePath(serviceDir, pathList.get(i), type) + ",");
            }
        }
        NSRequestParams params = new NSRequestParams();
        params.put("keys", sb.toString());
        // The returned Call is kept in tokenCall so onDestroy can cancel a pending request; both
        // callbacks clear it.
        tokenCall = HttpClient.getInstance().get4("https://api.showroom.example/homepage/getLogFileUploadToken", params, new JsonResponseHandler<UploadTokenResult>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                tokenCall = null;
                finish();
            }

            @Override
            public void onSuccess(int responseCode, String responseString, String msg, UploadTokenResult data) {
                tokenCall = null;
                // A missing or empty token list shows the server's msg if present, otherwise a
                // generic retry text, and closes.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    uploadTokenList.clear();
                    uploadTokenList.addAll(data.getData());
                    startUpload(0);
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils2.showLong(msg);
                    } else {
                        ToastUtils2.showLong("获取上传token出错,请重试!");
                    }
                    finish();
                }
            }
        });
    }

    private void startUpload(final int index) {
        // An index beyond either list ends the chain without a toast or finish, e.g. when fewer
        // tokens than files came back.
        if (index >= pathList.size() || index >= uploadTokenList.size()) {
            return;
        }
        UploadToken token = uploadTokenList.get(index);
        String uploadPath = pathList.get(index);
        if (uploadPath == null || TextUtils.isEmpty(uploadPath) || token == null) {
            ToastUtils2.showLong("获取token出错,请重试!");
            finish();
            return;
        }
        //上传
        ZalvoTiaApplication.getUploadManager().put(uploadPath, token.getKey(), token.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                try {
                    // A success moves to index successNum. With 3 files, uploads run at 0, 1 and
                    // 2; after the third, successNum is 3, so the success toast shows and the
                    // screen closes. Any non-OK result stops the chain.
                    if (info.isOK()) {
                        successNum++;
                        if (successNum < pathList.size()) {
                            startUpload(successNum);
                        } else if (successNum == pathList.size()) {
                            ToastUtils2.showLong("日志上传成功");
                            finish();
                        }
                    } else {
                        ToastUtils2.showLong("上传失败! ");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.showLong("数据异常上传文件失败");
                    finish();
                }
            }
        }, null);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the token request is cancelled here; an upload already handed to the upload manager
        // is not touched.
        if (tokenCall != null) {
            tokenCall.cancel();
            tokenCall = null;
        }
    }
}
