/*
 * Lets the user compose a post of up to nine photos plus text, then publishes it in stages. Photos
 * come from the launching intent, the system picker, a gallery screen or the camera. They are kept
 * in uploadPathList, which the grid adapter reads directly, so the grid always shows that list.
 * Sending first asks the server for one upload token per photo, then uploads the photos one at a
 * time, with each success posted to the handler to start the next upload. When the last one
 * finishes, the text is posted together with the collected server ids. Every failing stage ends in
 * the handler or a callback that dismisses the progress dialog and re-enables the send button.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.KeyboardAccessoryPanelFragment;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.ixvavel.sixninexiu.view.InnerGridView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.SystemPhotoPickerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppGlobals;
import app.event.EventManager;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.file.FileUtil2;
import app.util.GlideImageLoader;
import app.util.Logger;
import app.util.ToastUtils3;
import app.util.StatusBarUtil;

import org.json.JSONObject;

public class PhotoShareActivity extends BaseActivity implements OnClickListener {

    private InnerGridView gridview;

    private PhotoGridAdapter adapter;

    /**
     * Set to true by a long press on any grid cell and not set back to false in this class, so
     * after the first long press every photo cell keeps showing its delete mark.
     */
    private boolean isShowdel = false;

    /**
     * 待上传的图片路径
     */
    private ArrayList<String> uploadPathList = new ArrayList<>();

    public ArrayList<View> commonFaceviews = new ArrayList<>();

    /**
     * 用于保存拍照后的照片
     */
    private Uri photoUri;

    /**
     * 选择照片的弹窗
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_pop;
    private TextView tv_photoalbum;
    private TextView tv_takephoto;
    private TextView tv_cancel;
    private View popView;

    private TextView right_btn;

    private EditText et_photo_dynamic;

    public Dialog mDilaog;

    /**
     * Text captured when send is pressed; the handler posts this saved value after the uploads
     * finish, so edits made while uploading do not change what is sent.
     */
    private String dynamicStr = "";

    //文字个数限定150
    private TextView text_length;

    //拍照图片缓存地址
    private String cachePath;

    /**
     * Message codes for the handler. Codes 1000 and 1001 are separate values posted by the upload
     * callback, which the handler turns into UPLOAD_PHOTO_SUCCESS and UPLOAD_PHOTO_FAILURE.
     */
    private static final int UPLOAD_PHOTO_SUCCESS = 1;
    private static final int UPLOAD_PHOTO_FAILURE = 2;
    private static final int UPLOAD_DYNAMIC_SUCCESS = 3;
    private static final int UPLOAD_DYNAMIC_FAILURE = 4;
    private static final int COMMPRESS_PIC_FAILURE = 5;
    /**
     * Request code for the system picker; the camera uses request code 2, so onActivityResult can
     * tell the two results apart.
     */
    private static final int REQUEST_CODE_SYSTEM_PICKER = 1011;
    private KeyboardAccessoryPanelFragment keyboardFragment;


    /**
     * Tokens from the server, matched to uploadPathList by position: photo i is uploaded with
     * token i. uploadIdsPathList holds a copy of the paths taken at the start of the last upload
     * round, and sendClicked compares it with the current paths to decide whether the ids in
     * uploadIdsList can be reused.
     */
    private List<UploadToken> uploadTokenList = new ArrayList<>();
    //上传图片后服务器返回的图片ids
    private List<String> uploadIdsList = new ArrayList<>();
    //uploadIdsList对应的图片路径
    private List<String> uploadIdsPathList = new ArrayList<>();

    /**
     * Copies the paths passed in the intent, dropping repeats and anything past nine. For example,
     * extras [a, b, a] give [a, b], and twelve distinct paths keep only the first nine. initView
     * must run before setListener, because setListener uses right_btn, which initView looks up.
     */
    @Override
    public void setContentView() {
        StatusBarUtil.applyStatusBar(this, null);
        StatusBarUtil.applyStatusBarStyle(this);
        setContentView(R.layout.activity_photo_share);
        Intent intent = getIntent();
        if (intent != null) {
            //去除重复的path
            ArrayList<String> uploadPaths = intent.getStringArrayListExtra("uploadPathList");
            if (uploadPaths != null && uploadPaths.size() > 0) {
                for (String path : uploadPaths) {
                    if (uploadPathList.size() < 9 && !uploadPathList.contains(path)) {
                        uploadPathList.add(path);
                    }
                }
            }
        }
        initView();
        setListener();
    }

    /**
     * Listens for the same action string that this activity sends through EventManager after a
     * successful post or a confirmed discard; receiving it closes the screen.
     */
    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        intentFilter.addAction("photo_share_activity");
    }

    @Override
    public void onReceive(String action, int type, Bundle b) {
        if ("photo_share_activity".equals(action)) {
            finish();
        }
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
    }

    private void setListener() {
        right_btn.setOnClickListener(this);
    }

    private void initView() {
        gridview = (InnerGridView) findViewById(R.id.gridview);
        right_btn = (TextView) findViewById(R.id.right_btn);
        text_length = (TextView) findViewById(R.id.text_length);
        et_photo_dynamic = (EditText) findViewById(R.id.et_photo_dynamic);
        text_length.setText(getResources().getString(R.string.dynamic_describe_length, "150"));
        adapter = new PhotoGridAdapter(this);
        gridview.setAdapter(adapter);
        // Switches the grid into delete mode and redraws it. Returning false leaves the long press
        // unconsumed.
        gridview.setOnItemLongClickListener(new OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                isShowdel = true;
                adapter.notifyDataSetChanged();
                return false;
            }
        });

        //文字限制在150个以内
        et_photo_dynamic.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows how many characters remain out of 150. For example, after 20 characters it
                // shows 130. The watcher only updates the counter and does not trim the text.
                text_length.setText(getResources().getString(R.string.dynamic_describe_length, (150 - s.toString().length()) + ""));
            }
        });

        // Puts the keyboard accessory panel into its container and binds it to the text field,
        // then focuses the field and asks for the soft keyboard so typing can start at once.
        keyboardFragment = new KeyboardAccessoryPanelFragment().withActivity(PhotoShareActivity.this).replace(R.id.input_accessory_container).attachEditText(et_photo_dynamic);
        et_photo_dynamic.setFocusable(true);
        et_photo_dynamic.setFocusableInTouchMode(true);
        et_photo_dynamic.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_photo_dynamic, 0);
    }

    /**
     * Every upload stage reports here by message, so dialog, button and list changes run on the
     * thread that created the activity rather than inside network callbacks. uploadIndex counts
     * the photos finished in the current round.
     */
    public Handler handler = new Handler() {

        /**
         *  第几个图片正在上传
         */
        public int uploadIndex;


        @Override
        public void handleMessage(Message msg) {
            String errorMsg;
            switch (msg.what) {
                case UPLOAD_PHOTO_SUCCESS://upload-图片上传
                    Logger.logTagged("PhotoShareActivity", "图片上传成功");
                    // For three photos, successes move uploadIndex from 0 to 1 and 2, each
                    // starting the next upload. At 3 the index equals the list size, so the text
                    // is posted with the collected ids.
                    uploadIndex++;
                    if (uploadIndex < uploadPathList.size()) {//如果没有传完，继续上传图片
                        startUploadPhoto(uploadIndex);
                    } else if (uploadIndex == uploadPathList.size()) {//如果上传完成，发送上传评论请求
                        sendDynamicInfo(uploadIdsList, dynamicStr);
                    }
                    break;

                case UPLOAD_PHOTO_FAILURE:
                    Logger.logTagged("PhotoShareActivity", "图片上传失败");
                    // Clearing the ids makes the counts differ on the next send, so sendClicked
                    // requests fresh tokens and uploads every photo again.
                    uploadIdsList.clear();
                    uploadIndex = 0;
                    right_btn.setClickable(true);
                    if (!isFinishing()) {
                        if (mDilaog != null && mDilaog.isShowing()) {
                            mDilaog.dismiss();
                        }
                    }
                    break;

                // The post is done, so the dialog is dismissed, the shared action is sent and the
                // screen closes.
                case UPLOAD_DYNAMIC_SUCCESS:
                    Logger.logTagged("PhotoShareActivity", "动态上传成功");
                    right_btn.setClickable(true);
                    if (!isFinishing()) {
                        if (mDilaog != null && mDilaog.isShowing()) {
                            mDilaog.dismiss();
                        }
                    }
                    EventManager.getInstance().sendActionWithType("photo_share_activity", 1048581, null);
                    finish();
                    break;

                case UPLOAD_DYNAMIC_FAILURE:
                    // uploadIdsList is kept on this path. A retry with the same photos then sees as
                    // many ids as paths, and sendClicked posts the text again without re-uploading.
                    Logger.logTagged("PhotoShareActivity", "动态上传失败");
                    uploadIndex = 0;
                    right_btn.setClickable(true);
                    if (!isFinishing()) {
                        if (mDilaog != null && mDilaog.isShowing()) {
                            mDilaog.dismiss();
                        }
                    }
                    break;

                case COMMPRESS_PIC_FAILURE:
                    Logger.logTagged("PhotoShareActivity", "压缩图片失败");
                    // A photo file was missing on disk; this is handled like an upload failure, so
                    // the next send starts over from the first photo.
                    uploadIdsList.clear();
                    uploadIndex = 0;
                    right_btn.setClickable(true);
                    if (!isFinishing()) {
                        if (mDilaog != null && mDilaog.isShowing()) {
                            mDilaog.dismiss();
                        }
                    }
                    break;

                // Code 1000 comes from the upload callback and is re-posted as
                // UPLOAD_PHOTO_SUCCESS, so success is handled in one place.
                case 1000:// 直接使用七牛云上传图片
                    Message message1000 = new Message();
                    message1000.what = UPLOAD_PHOTO_SUCCESS;
                    handler.sendMessage(message1000);
                    break;

                case 1001:// 直接使用七牛云上传图片
                    // Reports a failure first, then shows the message carried in obj. A null
                    // response and a failing success flag both use this code. The null-response
                    // path posts no text, so the fixed network-error message is shown.
                    Message message1001 = new Message();
                    message1001.what = UPLOAD_PHOTO_FAILURE;
                    handler.sendMessage(message1001);
                    //直接使用七牛云上传图片失败
                    errorMsg = (String) msg.obj;
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = "网络异常，请重试";
                    }
                    ToastUtils3.show(AppGlobals.appContext, errorMsg);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 第一步：获取图片上传token，个数需与图片数量一致
     */
    public void getUploadToken(int tokenCount) {
        HttpClient client = HttpClient.getInstance();
        StringBuffer suffixStr = new StringBuffer();
        for (int i = 0; i < tokenCount; i++) {
            if (i == tokenCount - 1) {
                suffixStr.append("png");
            } else {
                suffixStr.append("png,");
            }
        }
        NSRequestParams params = new NSRequestParams();
        params.put("suffix", suffixStr.toString());
        params.put("cat", 0);
        client.get4("https://api.liveshow.example/dynamic/photo/getUploadToken", params, new JsonResponseHandler<UploadTokenResult>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, UploadTokenResult uploadTokenResult) {
                if (uploadTokenResult != null && uploadTokenResult.getCode() == 200 && uploadTokenResult.getData() != null && uploadTokenResult.getData().size() > 0) {
                    uploadTokenList.clear();
                    uploadTokenList.addAll(uploadTokenResult.getData());
                    startUploadPhoto(0);
                } else {
                    right_btn.setClickable(true);
                    if (!isFinishing()) {
                        if (mDilaog != null && mDilaog.isShowing()) {
                            mDilaog.dismiss();
                        }
                    }
                    if (statusCode != 200) {
                        AppUtils.showToast("错误码：" + statusCode + " = " + message);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                right_btn.setClickable(true);
                if (!isFinishing()) {
                    if (mDilaog != null && mDilaog.isShowing()) {
                        mDilaog.dismiss();
                    }
                }
            }
        });
    }


    /**
     * 第二步：上传第index张图片
     *
     */
    public void startUploadPhoto(final int index) {
        // Stops without posting any message when the index passes either list, for example when
        // the server sent back fewer tokens than there are photos.
        if (index >= uploadPathList.size() || index >= uploadTokenList.size()) {
            return;
        }
        String filePath = uploadPathList.get(index);
        UploadToken uploadToken = uploadTokenList.get(index);
        if (filePath != null) {
            File uploadFile = new File(filePath);
            if (uploadFile.exists()) {
                // Sends the custom variable x:cat with the file; every other upload option is left
                // null or false.
                Map<String, String> params = new HashMap<>();
                params.put("x:cat", "0");
                UploadOptions uploadOptions = new UploadOptions(params, null, false, null, null);
                // The key and token come from the same index as the file, keeping each photo
                // paired with its own token.
                ZalvoTiaApplication.getUploadManager().put(uploadFile, uploadToken.getKey(), uploadToken.getToken(),
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                Logger.logTagged("startUploadPhoto", "key = " + key + "  ResponseInfo  = " + info.toString() + " response = " + response);
                                if (response != null) {
                                    try {
                                        // A true success flag appends the returned id. Ids
                                        // therefore follow photo order, because only one upload
                                        // runs at a time. A missing id makes getString throw,
                                        // which falls into the catch below and reports a failure.
                                        boolean success = response.optBoolean("success");
                                        String picId = "";
                                        if (success) {
                                            picId = response.getString("id");
                                            uploadIdsList.add(picId);
                                            Logger.logTagged("UploadImage", "上传文件结束");
                                            //七牛云上传文件成功
                                            Message messageSuc = new Message();
                                            messageSuc.what = 1000;
                                            handler.sendMessage(messageSuc);
                                        } else {//七牛云上传文件失败
                                            Logger.logTagged("UploadImage", "上传文件失败");
                                            Message messageError = new Message();
                                            messageError.obj = response.getString("error");
                                            messageError.what = 1001;
                                            handler.sendMessage(messageError);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Logger.logTagged("UploadImage", "数据异常上传文件失败");
                                        //直接使用七牛云上传文件失败
                                        Message messageError1 = new Message();
                                        messageError1.obj = "数据异常上传文件失败";
                                        messageError1.what = 1001;
                                        handler.sendMessage(messageError1);
                                    }
                                } else {
                                    Message messageError2 = new Message();
                                    messageError2.what = 1001;
                                    handler.sendMessage(messageError2);
                                }
                            }
                        }, uploadOptions);

            } else {//压缩图片失败，暂停上传，提示用户重新选择图片上传
                Message messageError = new Message();
                messageError.what = COMMPRESS_PIC_FAILURE;
                handler.sendMessage(messageError);
                ToastUtils3.showCenter(this, "压缩图片出错，请重新选择上传图片");
            }
        }
    }

    /**
     * Needs both non-empty text and at least one photo. The progress dialog is created on first
     * use and reused after that. The button is disabled so a second tap cannot start a parallel
     * round.
     */
    private void sendClicked() {
        dynamicStr = et_photo_dynamic.getText().toString();
        if (!TextUtils.isEmpty(dynamicStr) && uploadPathList.size() > 0) {
            if (mDilaog == null) {
                mDilaog = AppUtils.createMessageDialog(this, "图片上传中...", false);
                mDilaog.show();
            } else {
                mDilaog.show();
            }
            right_btn.setClickable(false);
            // Equal counts for the same paths mean every image already has a server id from an
            // earlier attempt, so only the text post is repeated.
            if (uploadPathList.size() == uploadIdsList.size() && uploadPathList.equals(uploadIdsPathList)) {
                sendDynamicInfo(uploadIdsList, dynamicStr);
            } else {
                uploadIdsList.clear();
                uploadIdsPathList.clear();
                uploadIdsPathList.addAll(uploadPathList);
                getUploadToken(uploadPathList.size());
            }
        } else {
            // The text is checked first, so with neither text nor photos the user is only asked
            // for text.
            if (TextUtils.isEmpty(dynamicStr)) {
                ToastUtils3.showCenter(this, "发送动态时，请捎上一句话吧！");
            } else if (uploadPathList.size() == 0) {
                ToastUtils3.showCenter(this, "发送动态时，请捎上一张靓照吧！");
            }
        }
    }

    /**
     * 上传动态内容
     */
    private void sendDynamicInfo(List<String> picIds, String content) {
        try {
            HttpClient client = HttpClient.getInstance();
            NSRequestParams params = new NSRequestParams();
            packageParams(params, picIds, content);
            client.postParams("https://api.liveshow.example/dynamic/dynamic/addDynamicV2", params,
                    new JsonResponseHandler<BaseResultInfo>() {
                        @Override
                        public void onFailure(int statusCode, String errorMsg) {
                            Message mMessage = new Message();
                            mMessage.what = UPLOAD_DYNAMIC_FAILURE;
                            handler.sendMessage(mMessage);
                        }

                        @Override
                        public void onSuccess(int statusCode, String code, String message, BaseResultInfo baseResultInfo) {
                            Logger.logTagged("PhotoShareActivity", "url222222:::  onSuccess");
                            if (statusCode == 200) {
                                AppUtils.showToast("上传成功");
                                Message mMessage = new Message();
                                mMessage.what = UPLOAD_DYNAMIC_SUCCESS;
                                handler.sendMessage(mMessage);
                            } else {
                                if (!TextUtils.isEmpty(message)) {
                                    Message mMessage = new Message();
                                    mMessage.what = UPLOAD_DYNAMIC_FAILURE;
                                    handler.sendMessage(mMessage);
                                    AppUtils.showToast("动态发布失败    code = " + statusCode + " message = " + message);
                                } else {
                                    Message mMessage = new Message();
                                    mMessage.what = UPLOAD_DYNAMIC_FAILURE;
                                    handler.sendMessage(mMessage);
                                    AppUtils.showToast("动态发布失败   解析异常");
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 封装基本参数
     */
    private void packageParams(NSRequestParams params, List<String> picIds, String content) {
        // Joins the ids with commas without a trailing one: [a1, b2] gives "a1,b2", and an empty
        // list gives an empty string. os is always sent as 1.
        StringBuffer picIdsStr = new StringBuffer();
        for (int i = 0; i < picIds.size(); i++) {
            if (i == picIds.size() - 1) {
                picIdsStr.append(picIds.get(i));
            } else {
                picIdsStr.append(picIds.get(i) + ",");
            }
        }
        params.put("photoId", picIdsStr.toString());
        params.put("content", content);
        params.put("os", 1);
    }

    /**
     * For the camera, photoUri was set by takePhoto; the returned intent's data is used only when
     * that field is null. The photo is rotated upright, resolved to a file path and decoded into a
     * scaled bitmap. The file the resolved path names is then deleted, the bitmap is saved under
     * the dynamic folder, and the photo is handed to ShowMorePicActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker changes nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 2:
                if (photoUri == null && data != null && data.getData() != null) {
                    photoUri = data.getData();
                }

                if (photoUri == null) {

                    ToastUtils3.showCenter(this, "拍照失败   photoUri 为 :null");

                    return;
                }

                photoUri = AppUtils.correctImageOrientation(this, photoUri);
                String srcPath = AppUtils.getPathFromUri(this, photoUri);
                if (srcPath == null) {
                    ToastUtils3.showCenter(this, "拍照失败");
                    return;
                }
                Logger.logTagged("PersonalHomePageFragment", "存储路径---------------" + srcPath);

                // The bitmap is decoded before the delete below, so the saved copy does not depend
                // on the source file still being there.
                Bitmap bitmap = AppUtils.decodeScaledBitmap(srcPath);

                if (srcPath != null) {
                    File file = new File(srcPath);
                    if (file.exists()) {
                        String resultPath = AppUtils.getPathFromUri(this, Uri.fromFile(file));
                        if (resultPath != null) {
                            new File(resultPath).delete();
                        }
                    }
                }
                String dynamicPath = AppUtils.getDynamicPath();
                // The substring keeps the leading slash: a source of "/x/y/123.jpg" gives
                // "/123.jpg", which is appended to the folder path to form the target file path.
                String dynamicPicName = srcPath.substring(srcPath.lastIndexOf("/"));
                String dynamicPicPath = dynamicPath.concat(dynamicPicName);
                cachePath = dynamicPicPath;
                AppUtils.saveBitmap(bitmap, dynamicPicPath);

                // The new photo is not added to uploadPathList here. It goes to
                // ShowMorePicActivity as takePhotoPath, together with the current selection, and
                // the grid is redrawn in onResume on return.
                Intent intent2 = new Intent(this, ShowMorePicActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("takePhotoPath", cachePath);
                bundle2.putInt("picIndex", 0);
                bundle2.putInt("selectType", 1);
                intent2.putExtras(bundle2);
                intent2.putStringArrayListExtra("selectPhoto", uploadPathList);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;

            case REQUEST_CODE_SYSTEM_PICKER:
                handleSystemPickerResult(data);
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves at once only when there is nothing to lose; otherwise the user must confirm the
        // discard. The back image uses the same rule.
        if (uploadPathList.size() <= 0 && TextUtils.isEmpty(et_photo_dynamic.getText().toString())) {
            finish();
        } else {
            showSaveInfoDialog();
        }
    }

    /**
     * 确认是否放弃本次发布的弹窗
     */
    public void showSaveInfoDialog() {
        // Confirming clears the photos, sends the shared action and closes the screen; cancelling
        // leaves everything unchanged.
        AppUtils.showConfirmDialog(this, "", "", "确定要取消本次内容发布吗？", 1, new AppUtils.ConfirmCallback() {
            @Override
            public void confirm(String callbackStr) {
                uploadPathList.clear();
                EventManager.getInstance().sendActionWithType("photo_share_activity", 1048581, null);
                finish();
            }

            @Override
            public void cancle() {

            }
        });
    }


    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBackListener() {
        findViewById(R.id.back_img).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadPathList.size() <= 0 && TextUtils.isEmpty(et_photo_dynamic.getText().toString())) {
                    finish();
                } else {
                    showSaveInfoDialog();
                }
            }
        });
    }

    private void showSelectPathPoup() {
        if (isFinishing()) {
            return;
        }
        // Shows a two-option dialog that closes on an outside touch but not on back. Both options
        // only dismiss the dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();

        WindowManager m = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_select_pathphoto, null);
        window.setContentView(view);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tv_photoalbum = (TextView) view.findViewById(R.id.tv_photoalbum);
        TextView tv_faceamera = (TextView) view.findViewById(R.id.tv_takephoto);

        tv_photoalbum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });

        tv_faceamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.right_btn) {//点击发表，进行图片上传/动态上传
            sendClicked();
        }
    }

    /**
     * Redraws the grid every time the screen returns to the foreground, for example after the
     * gallery or preview screens close.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化弹窗
     */
    private void initPopupWindow(View parent) {
        // The view and window are built once and reused on later calls. The click listeners are
        // set again on every call, and they read the current list when tapped.
        if (popView == null) {
            popView = getLayoutInflater().inflate(R.layout.popupwindow_selectphoto, null);
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            ll_pop = (LinearLayout) popView.findViewById(R.id.ll_pop);
            tv_photoalbum = (TextView) popView.findViewById(R.id.tv_photoalbum);
            tv_takephoto = (TextView) popView.findViewById(R.id.tv_takephoto);
            tv_cancel = (TextView) popView.findViewById(com.zalvotia.oaid.R.id.tv_cancel);
        }
        //点击弹窗空白处退出
        ll_pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        //选择系统相册
        tv_photoalbum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (SystemPhotoPickerActivity.shouldUseSystemPicker(PhotoShareActivity.this)) {
                    // Limits the picker to the free slots: with six photos already chosen it may
                    // return at most three. With nine chosen it is not opened.
                    int remain = 9 - uploadPathList.size();
                    if (remain <= 0) {
                        ToastUtils3.showCenter(PhotoShareActivity.this, "最多同时发送9张图片");
                        return;
                    }
                    Intent pickerIntent = SystemPhotoPickerActivity.createDirectIntent(PhotoShareActivity.this, remain, false, 0, 0);
                    startActivityForResult(pickerIntent, REQUEST_CODE_SYSTEM_PICKER);
                    return;
                }
                // Without the system picker, the gallery screen is opened with the current
                // selection instead.
                Intent intent = new Intent(PhotoShareActivity.this, PhtotoWingsActivity.class);
                intent.putExtras(new Bundle());
                intent.putStringArrayListExtra("selectPhoto", uploadPathList);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        //相机拍照
        tv_takephoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                takePhoto();
            }
        });
        //点击取消
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Anchored to the grid and shown at the bottom of the screen.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Main GridView Adapter
     */
    public class PhotoGridAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public PhotoGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Adds a trailing "add" cell while fewer than nine photos are chosen: four photos give
         * five cells, and nine photos give nine cells with no add cell.
         */
        public int getCount() {
            if (uploadPathList.size() < 9) {
                return uploadPathList.size() + 1;
            } else {
                return uploadPathList.size();
            }
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycled cells keep their holder in the view tag, so the delete-mark visibility is set
         * again on every bind. The add cell always hides the mark and opens the source popup,
         * after hiding the keyboard. Photo cells load their path as a file URI.
         */
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            PhotoGridViewHolder holder;
            if (null == convertView) {
                convertView = inflater.inflate(
                        R.layout.show_picture_grid_item_new, parent, false);
                holder = new PhotoGridViewHolder();
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.id_item_image);
                holder.selectView = (ImageView) convertView
                        .findViewById(R.id.id_item_select);
                convertView.setTag(holder);
            } else {
                holder = (PhotoGridViewHolder) convertView.getTag();
            }

            if (isShowdel) {

                holder.selectView.setVisibility(View.VISIBLE);
            } else {

                holder.selectView.setVisibility(View.GONE);
            }

            if (uploadPathList.size() < 9) {
                if (position == uploadPathList.size()) {
                    holder.selectView.setVisibility(View.GONE);//add 按钮的时候不显示x

                    holder.imageView.setScaleType(ScaleType.FIT_XY);
                    Bitmap bitmap = BitmapFactory.decodeResource(
                            getResources(),
                            R.drawable.share_pic_add);
                    holder.imageView.setImageBitmap(bitmap);

                    holder.imageView.setOnClickListener(new OnClickListener() {

                        public void onClick(View v) {
                            CommonUtils.hideKeyboardFromActivity(PhotoShareActivity.this);
                            initPopupWindow(gridview);
                        }
                    });
                } else {
                    String uri = ImageDownloader.Scheme.FILE
                            .wrap(uploadPathList.get(position));

                    holder.imageView.setScaleType(ScaleType.CENTER_CROP);

                    GlideImageLoader.displayImage(PhotoShareActivity.this, uri, holder.imageView);
                }
            } else {
                String uri = ImageDownloader.Scheme.FILE
                        .wrap(uploadPathList.get(position));

                holder.imageView.setScaleType(ScaleType.CENTER_CROP);

                GlideImageLoader.displayImage(PhotoShareActivity.this, uri, holder.imageView);
            }

            // Removes the photo at the position captured for this bind, then redraws the grid so
            // every cell gets its new position. The add cell also gets this listener, but its mark
            // is hidden.
            holder.selectView.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    uploadPathList.remove(position);
                    PhotoGridAdapter.this.notifyDataSetChanged();
                }
            });

            return convertView;
        }

    }

    public class PhotoGridViewHolder {
        public ImageView imageView;
        public ImageView selectView;
    }

    /**
     * Works only when external storage is mounted. It creates an empty timestamp-named .jpg file,
     * registers that path with the media store, and passes the returned URI to the camera as the
     * output. A failure to create the file is only printed. The URI is kept in photoUri for the
     * request-code-2 branch of onActivityResult.
     */
    public void takePhoto() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 启动系统相机拍照，ACTION_IMAGE_CAPTURE表示拍照

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Logger.logTagged("PersonalHomePageFragment", "---------------  拍照开始");

            String path = AppUtils.getDynamicDir(this) + "/" + System.currentTimeMillis() + ".jpg";

            try {
                FileUtil2.createFile(path);
            } catch (IOException e) {
                e.printStackTrace();
            }

            ContentValues values = new ContentValues();
            values.put(Media.DATA, path);
            photoUri = getContentResolver().insert(
                    Media.EXTERNAL_CONTENT_URI, values);


            // 向MediaStore申请存储空间，指定创建的照片存储位置
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 2);

        } else {

            ToastUtils3.showCenter(this, "本地没有SD卡或SD卡不可用");
        }

    }

    /**
     * Adds picked paths in order, skipping null or empty ones and repeats, and stops at nine.
     * Example: with seven chosen, including a, a result of [a, b, c, d] skips a, adds b and c,
     * then stops before d. The grid is redrawn only when something was added.
     */
    private void handleSystemPickerResult(Intent data) {
        List<Photo> photos = SystemPhotoPickerActivity.getResultPhotos(data);
        if (photos == null || photos.isEmpty()) {
            return;
        }

        boolean changed = false;
        for (Photo photo : photos) {
            if (photo == null || TextUtils.isEmpty(photo.getPath())) {
                continue;
            }
            if (uploadPathList.size() >= 9) {
                break;
            }
            if (!uploadPathList.contains(photo.getPath())) {
                uploadPathList.add(photo.getPath());
                changed = true;
            }
        }

        if (changed && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
