/*
 * Uploads a local image file. uploadImageWithCallback asks ServerApi for one upload token, and
 * uploadFile sends the file with it through the application's upload manager. Every outcome is
 * posted as a Message to the handler, which shows toasts and calls the stored callback with a
 * code: 1000 for success, 1001 for failure and 5 for a missing file. callback and uploadedUrl are
 * fields of the one shared instance and are overwritten by each call, so overlapping uploads share
 * them.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

/**
 * 描述:在图片上传
 */
public class ImageUploader {
    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static ImageUploader instance;
    private final String TAG = ImageUploader.class.getSimpleName();
    /**
     * Set on the upload's completion thread just before code 1000 is sent; the handler reads it
     * when that message is handled.
     */
    private String uploadedUrl;

    public static ImageUploader getInstance() {
        if (instance == null) {
            synchronized (ImageUploader.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Receives (code, text): 1000 with the uploaded URL, 1001 or 5 with an empty string. It is
     * replaced on every uploadImageWithCallback call, so only the latest caller is notified.
     */
    private Function2<Integer, String, Unit> callback;
    private static final int MSG_COMPRESS_FAILED = 5;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Missing-file case; this toast follows the one uploadFile has already shown
                // directly.
                case MSG_COMPRESS_FAILED:
                    ToastUtils3.showToast("图片上传失败");
                    if (callback != null) {
                        callback.invoke(MSG_COMPRESS_FAILED, "");
                    }
                    break;
                // On success the stored URL goes to the callback, with no toast.
                case 1000:
                    if (callback != null) {
                        callback.invoke(1000, uploadedUrl);
                    }
                    break;
                // On failure the toast shows the server's error text when present, and a fixed
                // message otherwise.
                case 1001:
                    String msgStr = (String) msg.obj;
                    ToastUtils3.showToast(TextUtils.isEmpty(msgStr) ? "图片上传失败" : msgStr);
                    if (callback != null) {
                        callback.invoke(1001, "");
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * 上传图片
     */
    private void uploadFile(UploadToken uploadToken, String filePath) {
        if (filePath != null) {
            File file = new File(filePath);
            // A path whose file does not exist sends code 5 instead of uploading.
            if (file.exists()) {
                Map<String, String> params = new HashMap<>();
                // Sent with the upload as an extra parameter; every other UploadOptions argument
                // is null or false.
                params.put("x:cat", "0");

                UploadOptions options = new UploadOptions(params, null, false, null, null);
                // Uploads under the token's key and token. The completion handler runs
                // asynchronously and posts its result to the handler rather than calling the
                // callback itself.
                ZalvoTiaApplication.getUploadManager().put(file, uploadToken.getKey(), uploadToken.getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A null response is reported as code 1001 with a fixed text.
                        if (response != null) {
                            try {
                                // A missing or false "success" value counts as failure.
                                if (response.optBoolean("success")) {
                                    uploadedUrl = response.optString("photourl");

                                    android.os.Message message = new android.os.Message();
                                    message.what = 1000;
                                    handler.sendMessage(message);
                                } else {
                                    android.os.Message message = new android.os.Message();
                                    // getString throws when "error" is missing, and the catch
                                    // below turns that into code 1001 with a fixed text.
                                    message.obj = response.getString("error");
                                    message.what = 1001;
                                    handler.sendMessage(message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                android.os.Message message = new android.os.Message();
                                message.obj = "数据异常上传文件失败";
                                message.what = 1001;
                                handler.sendMessage(message);
                            }
                        } else {
                            android.os.Message message = new android.os.Message();
                            message.obj = "图片上传失败";
                            message.what = 1001;
                            handler.sendMessage(message);
                        }
                    }
                }, options);
            } else {
                android.os.Message message = new android.os.Message();
                message.what = MSG_COMPRESS_FAILED;
                handler.sendMessage(message);
                // Shown directly from the current thread, before the handler's own toast for code
                // 5.
                ToastUtils3.showToast("压缩图片出错，请重新选择上传图片");
            }
        } else {
            // A null path is reported as code 1001.
            android.os.Message message = new android.os.Message();
            message.obj = "图片上传失败";
            message.what = 1001;
            handler.sendMessage(message);
        }

    }

    /**
     * Uploads with no callback, so results appear only as toasts, and any earlier callback is
     * cleared.
     */
    public void uploadImage(final String path) {
        uploadImageWithCallback(path, null);
    }

    /**
     * Requests one token and uses only the first. An empty or null token result is reported
     * as code 1001.
     */
    public void uploadImageWithCallback(final String path, Function2<Integer, String, Unit> callback) {
        // Stored before the token request, so this upload's results reach this callback unless a
        // later call replaces it first.
        this.callback = callback;
        ServerApi.getInstance().getPhotoUploadTokens(1, new LiveCallbacks.UploadTokenListener() {
            @Override
            public void onResult(UploadTokenResult response) {
                if (response != null && response.getData() != null && response.getData().size() != 0) {
                    uploadFile(response.getData().get(0), path);
                } else {
                    android.os.Message message = new android.os.Message();
                    message.obj = "图片上传失败";
                    message.what = 1001;
                    handler.sendMessage(message);
                }
            }
        });
    }
}
