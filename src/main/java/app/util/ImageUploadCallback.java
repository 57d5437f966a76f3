/*
 * Handles the server reply to a voice-room background image request. Both outcomes dismiss the
 * upload dialog, and success also shows a toast and runs BackgroundUpdateTask on the UI thread.
 * The three final fields carry the request's details to that task.
 */
package app.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import app.net2.JsonResponseHandler;

public class ImageUploadCallback extends JsonResponseHandler<BaseResultInfo> {
    public final VoiceManager voiceManager;
    public final boolean justText;
    public final String imageUrl;

    public ImageUploadCallback(VoiceManager voiceManager, String imageUrl, boolean justText) {
        this.voiceManager = voiceManager;
        this.imageUrl = imageUrl;
        this.justText = justText;
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        ImageUploader3.dismissDialog();
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo extra) {
        // VoiceManager.getContext must return an Activity, because the cast below throws
        // ClassCastException otherwise. runOnUiThread runs the task at once when already on the UI
        // thread.
        ImageUploader3.dismissDialog();
        ToastUtils3.show("操作成功");
        ((Activity) VoiceManager.getContext(this.voiceManager)).runOnUiThread(new BackgroundUpdateTask(this));
    }
}
