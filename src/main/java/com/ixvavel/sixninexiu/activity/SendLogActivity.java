/*
 * Uploads log files whose names start with "zegoavlog" and end with ".txt" from one of two
 * directories, chosen by the "logType" extra, while a loading view is shown. init lists matching
 * files into pathList and calls getToken, which builds one key per file with generateKey and
 * requests upload tokens; the token callback calls startUpload(0). Each upload result is posted to
 * handler, a MyHandler, as 1000 or 1001. It re-posts itself as UPLOAD_PHOTO_SUCCESS or
 * UPLOAD_PHOTO_FAILURE; success advances successNum and starts the next upload, and failure clears
 * uploadIdsList and closes. Files therefore upload one at a time in pathList order.
 */
package com.ixvavel.sixninexiu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.file.FileUtil2;
import app.util.ToastUtils3;

import org.json.JSONObject;

/**
 * 日志上传界面
 */
public class SendLogActivity extends BaseActivity {

    /**
     * Count of completed uploads, also the index of the next file to upload.
     */
    public int successNum = 0;
    /**
     * Second-stage message codes; 1000 and 1001 are the first-stage codes posted from the upload
     * callback.
     */
    private static final int UPLOAD_PHOTO_SUCCESS = 1;
    private static final int UPLOAD_PHOTO_FAILURE = 2;
    private List<String> pathList = new ArrayList<String>();

    private List<UploadToken> uploadTokenList = new ArrayList<UploadToken>();

    /**
     * Request ids of successful uploads, taken from info.reqId; cleared when any upload fails.
     */
    private List<String> uploadIdsList = new ArrayList<String>();
    private View loading_layout;
    /**
     * 0 reads the VC directory and prefixes keys with "live/"; any other value reads the storage
     * directory and uses "voice/".
     */
    private int logType = 0;

    private MyHandler handler;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sendlog_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logType = getIntent().getIntExtra("logType", 0);
        init();
    }

    private void init() {
        loading_layout = findViewById(R.id.loading_layout);
        loading_layout.setVisibility(View.VISIBLE);
        // handler must exist before getToken runs, since upload callbacks post to it; created here
        // on the main thread, it handles messages there.
        handler = new MyHandler();

        String dirPath;
        if (logType == 0) {
            dirPath = FileUtil2.getVcDir().getAbsolutePath() + "/";
        } else {
            dirPath = FileUtil2.getStorageDir().getAbsolutePath();
        }
        File[] files = new File(dirPath).listFiles();
        if (files == null || files.length == 0) {
            ToastUtils3.show(AppGlobals.appContext, "未找到日志文件");
            finish();
            return;
        }
        for (File file : files) {
            //只找到符合前缀和后缀的文件
            if (file.getName().startsWith("zegoavlog") && file.getName().endsWith(".txt")) {
                pathList.add(file.getAbsolutePath());
                String foundMsg = " found file ==" + file.getName();
            }
        }

        if (pathList.size() <= 0) {
            ToastUtils3.show(AppGlobals.appContext, "未找到日志文件");
            finish();
            return;
        }
        getToken();

    }

    private String generateKey(String path) {
        StringBuffer sb = new StringBuffer();

        String liveType = (logType == 0 ? "live/" : "voice/");

        String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());

        sb.append(liveType + AppGlobals.currentUser.getUid() + "/1/" + System.currentTimeMillis() + "/");
        sb.append(fileName);
        String logMsg = "generateKey ==" + sb.toString();
        return sb.toString();
    }

    /**
     * 获取token
     */
    private void getToken() {
        // Comma-joined keys in pathList order with no trailing comma, matching the order tokens
        // are later paired by index.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pathList.size(); i++) {
            if (i == pathList.size() - 1) {
                sb.append(generateKey(pathList.get(i)));
            } else {
                sb.append(generateKey(pathList.get(i)) + ",");
            }
        }

        NSRequestParams params = new NSRequestParams();
        params.put("keys", sb.toString());
        String tokenLog = "getToken = " + sb.toString();
        HttpClient.getInstance().get4("https://api.showroom.example/homepage/getLogFileUploadToken", params, new JsonResponseHandler<UploadTokenResult>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                finish();
            }

            @Override
            public void onSuccess(int responseCode, String responseString, String msg, UploadTokenResult data) {
                // Tokens are paired with pathList by index; an empty or missing list shows a retry
                // toast and closes.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    uploadTokenList.clear();
                    uploadTokenList.addAll(data.getData());
                    startUpload(0);
                } else {
                    ToastUtils3.show(AppGlobals.appContext, "获取上传token出错,请重试!");
                    finish();
                }
            }
        });
    }

    private void startUpload(final int index) {
        // An index past either list ends the chain quietly, without finish.
        if (index >= pathList.size() || index >= uploadTokenList.size()) {
            return;
        }
        String uploadPath = pathList.get(index);
        UploadToken token = uploadTokenList.get(index);
        if (uploadPath != null) {
            String uploadLog = "uploadPath  = " + uploadPath + "   key =   " + token.getKey();
            //上传
            ZalvoTiaApplication.getUploadManager().put(uploadPath, token.getKey(), token.getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    //异常前提要把rsp做一个非空判断，有可能服务端返回错误信息rsp就会等于null

                    String responseLog = "  ResponseInfo  = " + info.toString() + " response = " + response;
                    // Success is judged from the response body's "success" field, not from info. A
                    // null body posts 1001 with no text, which MyHandler shows as the
                    // network-error message.
                    if (response != null) {

                        try {
                            if (response.optBoolean("success")) {
                                String successLog = "上传成功!" + key;
                                uploadIdsList.add(info.reqId);
                                Message message = handler.obtainMessage();
                                message.what = 1000;
                                handler.sendMessage(message);
                            } else {
                                String failureLog = "上传失败!" + key;
                                Message message = handler.obtainMessage();
                                // getString throws when "error" is absent, so that case lands in
                                // the catch and is reported with the data-error text instead.
                                String error = response.getString("error");
                                message.obj = error;
                                message.what = 1001;
                                handler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message message = handler.obtainMessage();
                            message.obj = "数据异常上传文件失败";
                            message.what = 1001;
                            handler.sendMessage(message);
                        }

                    } else {
                        Message message = handler.obtainMessage();
                        message.what = 1001;
                        handler.sendMessage(message);
                    }
                }
            }, null);

        } else {
            ToastUtils3.show(AppGlobals.appContext, "获取token出错,请重试!");
            finish();
        }

    }


    /**
     * Handles the same codes as MyHandler and forwards 1000 and 1001 to handler; its failure toast
     * shows msg.obj directly, with no empty-text fallback.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler2 = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1000:
                    Message message = new Message();
                    message.what = UPLOAD_PHOTO_SUCCESS;
                    handler.sendMessage(message);
                    break;

                case 1001:
                    Message msg2 = new Message();
                    msg2.what = UPLOAD_PHOTO_FAILURE;
                    handler.sendMessage(msg2);
                    ToastUtils3.show(AppGlobals.appContext, "上传失败 " + (String) msg.obj);
                    break;

                case UPLOAD_PHOTO_SUCCESS:
                    successNum++;
                    String successMsg = " UPLOAD_PHOTO_SUCCESS " + successNum + " size= " + pathList.size();
                    if (successNum < pathList.size()) {
                        startUpload(successNum);
                    } else if (successNum == pathList.size()) {
                        ToastUtils3.show(AppGlobals.appContext, "日志上传成功");
                        finish();
                    }
                    break;
                case UPLOAD_PHOTO_FAILURE:
                    uploadIdsList.clear();
                    ToastUtils3.show(AppGlobals.appContext, "日志上传失败,请重试!");
                    finish();
                    break;
            }

            super.handleMessage(msg);
        }

    };


    /**
     * Two-stage dispatch: 1000 and 1001 from the upload callback are re-posted to handler as
     * UPLOAD_PHOTO_SUCCESS or UPLOAD_PHOTO_FAILURE. successNum and uploadIdsList are therefore
     * updated on the thread that created the handler.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1000:
                    Message message = new Message();
                    message.what = UPLOAD_PHOTO_SUCCESS;
                    handler.sendMessage(message);
                    break;

                case 1001:
                    Message msg2 = new Message();
                    msg2.what = UPLOAD_PHOTO_FAILURE;
                    handler.sendMessage(msg2);
                    String join = (String) msg.obj;
                    String errorMsg;
                    // A null or empty obj, as from a null response body, falls back to the
                    // network-error text.
                    if (TextUtils.isEmpty(join)) {
                        errorMsg = "网络异常，请重试";
                    } else {
                        errorMsg = join;
                    }
                    ToastUtils3.show(AppGlobals.appContext, errorMsg);
                    break;

                case UPLOAD_PHOTO_SUCCESS:
                    // With 2 files, the first success makes successNum 1, which is below 2, so
                    // index 1 uploads. The second makes it 2, equal to the size, so the success
                    // toast shows and the screen closes.
                    successNum++;
                    String successMsg = " UPLOAD_PHOTO_SUCCESS " + successNum + " size= " + pathList.size();
                    if (successNum < pathList.size()) {
                        startUpload(successNum);
                    } else if (successNum == pathList.size()) {
                        ToastUtils3.show(AppGlobals.appContext, "日志上传成功");
                        finish();
                    }
                    break;
                case UPLOAD_PHOTO_FAILURE:
                    // After a failure the user sees the 1001 error toast followed by this retry
                    // toast before the screen closes.
                    uploadIdsList.clear();
                    ToastUtils3.show(AppGlobals.appContext, "日志上传失败,请重试!");
                    finish();
                    break;
            }

            super.handleMessage(msg);
        }
    }
}
