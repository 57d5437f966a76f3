/*
 * Uploads a local image to Qiniu storage and then asks the app server to save its URL.
 * fetchUploadToken requests one upload token, uploadFile sends the file with it, and the upload
 * callback reports back through handler with code 1000 or 1001. handler turns 1000 into
 * MSG_SUBMIT, which runs requestSavePhoto with the URL stored in photoUrl; a 200 reply then
 * schedules a profile refresh event. photoUrl is shared between the upload callback and the save
 * request, so the latest successful upload decides what is saved. Failures end as toasts.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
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

import app.event.EventManager;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

import org.json.JSONObject;

public class ImageUploader2 {

    private static ImageUploader2 instance;

    private static final int MSG_SUBMIT = 0x01;//提交服务器进行保存
    private static final int MSG_UPLOAD_FAILED = 0x02;//七牛上传失败
    private static final int MSG_REFRESH_INFO = 0x03;//刷新个人信息
    private static final int MSG_SUBMIT_FAILED = 0x04;//提交失败
    private static final int MSG_COMPRESS_FAILED = 0x05;//压缩失败

    /**
     * Set by the upload callback on success and read later by requestSavePhoto. It stays null
     * until the first successful upload.
     */
    private String photoUrl;//图片地址

    private final String tag = ImageUploader2.class.getSimpleName();

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Message message = null;
            switch (msg.what) {
                case MSG_SUBMIT://提交至服务器进行记录
                    requestSavePhoto();
                    break;
                case MSG_UPLOAD_FAILED:
                    ToastUtil2.showToast( "图片上传失败");
                    break;
                case MSG_REFRESH_INFO:
                    EventManager.getInstance().sendAction("personal_info_refresh");
                    break;
                case MSG_SUBMIT_FAILED:
                    ToastUtil2.showToast("图片保存失败");
                    break;
                case MSG_COMPRESS_FAILED:
                    ToastUtil2.showToast("图片上传失败");
                    break;
                // 1000 and 1001 are the raw results posted by uploadFile. They are relayed into
                // the MSG_ codes so the follow-up step runs on the handler's own thread.
                case 1000://上传成功
                    message = new Message();
                    message.what = MSG_SUBMIT;
                    handler.sendMessage(message);
                    break;
                case 1001://上传失败
                    message = new Message();
                    message.what = MSG_UPLOAD_FAILED;
                    handler.sendMessage(message);
                    // msg.obj carries error text from the upload path. When it is empty, a generic
                    // failure text is shown instead.
                    String errorMsg = (String) msg.obj;
                    ToastUtil2.showToast(TextUtils.isEmpty(errorMsg) ? "图片上传失败" : errorMsg);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Lazily creates the shared uploader under a class lock on first use. Later calls return the
     * same object and the same handler.
     */
    public static ImageUploader2 getInstance() {
        if (instance == null) {
            synchronized (ImageUploader2.class) {
                if (instance == null) {
                    instance = new ImageUploader2();
                }
            }
        }
        return instance;
    }

    /**
     * 请求服务器保存图片
     */
    private void requestSavePhoto() {
        // Sends the stored photoUrl to the server. Code 200 posts MSG_REFRESH_INFO after 500 ms
        // with the reply body as obj; any other code posts MSG_SUBMIT_FAILED at once.
        ServerApi.getInstance().uploadImage(photoUrl, new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int code, String obj) {
                if (code == 200) {
                    Message message = new Message();
                    message.what = MSG_REFRESH_INFO;
                    message.obj = obj;
                    handler.sendMessageDelayed(message, 500);
                } else {//上传失败
                    Message message = new Message();
                    message.what = MSG_SUBMIT_FAILED;

                    handler.sendMessage(message);
                }
            }

        });

    }


    /**
     * 七牛上传
     *
     * @param uploadToken
     */
    private void uploadFile(UploadToken uploadToken, String filePath) {

        if (filePath != null) {
            final File file = new File(filePath);

            if (file.exists()) {
                Map<String, String> params = new HashMap<>();

                // The custom upload variable x:cat, set to 0, is sent with the file. The remaining
                // UploadOptions arguments are null or false.
                params.put("x:cat", "0");
                UploadOptions options = new UploadOptions(params, null, false, null, null);

                ZalvoTiaApplication.getUploadManager().put(file, uploadToken.getKey(), uploadToken.getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject rs) {
                        // A null response body is reported through the 1001 route as an upload error.
                        if (rs != null) {
                            Message message;
                            try {
                                // A body with success true supplies photourl. Otherwise its error
                                // field becomes the message text. A missing error field throws
                                // JSONException, which the catch below reports as a data error.
                                if (rs.optBoolean("success")) {
                                    photoUrl = rs.optString("photourl");
                                    message = new Message();
                                    message.what = 1000;
                                    handler.sendMessage(message);
                                } else {
                                    message = new Message();
                                    message.obj = rs.getString("error");
                                    message.what = 1001;
                                    handler.sendMessage(message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                message = new Message();
                                message.obj = "数据异常上传文件失败";
                                message.what = 1001;
                                handler.sendMessage(message);
                            }
                        } else {
                            Message message = new Message();
                            message.obj = "图片上传失败";
                            message.what = 1001;
                            handler.sendMessage(message);
                        }
                    }
                }, options);
            } else {
                // A path that points to no file is treated as a compression failure. The
                // MSG_COMPRESS_FAILED toast and the direct toast here both follow.
                Message message = new Message();
                message.what = MSG_COMPRESS_FAILED;
                handler.sendMessage(message);
                ToastUtil2.showToast("压缩图片出错，请重新选择上传图片");
            }
        } else {
            // A null path takes the same 1001 route as a failed upload.
            Message message = new Message();
            message.obj = "图片上传失败";
            message.what = 1001;
            handler.sendMessage(message);
        }
    }

    public void fetchUploadToken(final String filePath) {
        ServerApi.getInstance().getPhotoUploadTokens(1, new LiveCallbacks.UploadTokenListener() {
            @Override
            public void onResult(UploadTokenResult response) {
                // A null result, null data or an empty token list ends the flow silently, with no
                // message sent. Only the first token in the list is used.
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    return;
                }
                UploadToken uploadToken = response.getData().get(0);
                uploadFile(uploadToken, filePath);
            }

        });
    }


}
