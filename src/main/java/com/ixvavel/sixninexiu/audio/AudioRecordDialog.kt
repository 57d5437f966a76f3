/*
 * Hosts an audio recording view and turns a finished recording into an uploaded file URL. When the
 * view reports a path and duration, both are stored, a progress dialog is shown, and an upload
 * token is requested from the server. The token's key and token drive a Qiniu upload of the file.
 * A successful upload passes the returned URL and the duration to onRecordVoiceSucceed and closes
 * both dialogs. Failures close the progress dialog and usually show a retry toast. Dismissing this
 * dialog releases the recorder.
 */
package com.ixvavel.sixninexiu.audio

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.ImageView
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppNavigator
import app.util.LogUtil
import app.util.ToastUtil2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.UploadToken
import com.ixvavel.sixninexiu.bean.UploadTokenResult
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadOptions
import org.json.JSONException
import java.io.File

class AudioRecordDialog(private val context: Activity) : BaseDialog(context) {

    /**
     * Receives the URL read from the upload response's photourl field, together with the duration
     * stored when recording finished.
     */
    var onRecordVoiceSucceed: ((audioUrl: String, duration: Int) -> Unit)? = null
    /**
     * The distinct JVM name keeps this method from clashing with the setter that Kotlin generates
     * for the var above, which would have the same signature.
     */
    @JvmName("setOnRecordVoiceSucceedBlock")
    fun setOnRecordVoiceSucceed(onRecordVoiceSucceed: (audioUrl: String, duration: Int) -> Unit) {
        this.onRecordVoiceSucceed = onRecordVoiceSucceed
    }

    /**
     * Set by the recording callback before the token request. upLoadAudioQINiu stops if the path
     * is empty or the duration is not above zero.
     */
    private var audioPath: String = ""
    private var audioDuration: Int = 0
    /**
     * Progress dialog, created on first use by showDialog and reused by later uploads.
     */
    private var mDilaog: Dialog? = null

    /**
     * 获取 Activity
     */
    fun getHostActivity(): Activity = context

    /**
     * Read once, on first access. It is 0 if resources are missing. For example, a 1080 px wide
     * screen gives 1080 * 0.83 = 896.4, so the container width is 896.
     */
    private val widthScreen: Int by lazy {
        getHostActivity().resources?.displayMetrics?.widthPixels ?: 0
    }

    /**
     * 销毁弹框
     */
    private fun dismissDialog() {
        context ?: return
        // A finishing activity is skipped, so no dialog is dismissed while the host is tearing
        // down.
        if (!context.isFinishing) {
            if (mDilaog != null && mDilaog!!.isShowing) {
                mDilaog!!.dismiss()
            }
        }
    }

    /**
     * 获取七牛音频上传token
     */
    private fun getUploadAudioToken() {
        showDialog()
        val params = NSRequestParams()
        params.put("suffix", "mp3")
        // The response carries a list. Only its first entry supplies the key and token for the
        // upload.
        HttpClient.getInstance().get4("https://api.host.example/tcmsg/tim/getUploadToken", params, object : JsonResponseHandler<UploadTokenResult>() {
            override fun onFailure(statusCode: Int, errorMsg: String) {
                dismissDialog()
            }

            override fun onSuccess(statusCode: Int, responseString: String, message: String, response: UploadTokenResult?) {
                // A non-200 status, a null body or an empty list are all treated as failure.
                if (statusCode == 200 && response != null && response.data != null && response.data.size > 0) {
                    val result: UploadToken = response.data[0]
                    if (!TextUtils.isEmpty(result.key) && !TextUtils.isEmpty(result.token)) {
                        this@AudioRecordDialog.upLoadAudioQINiu(result.key, result.token)
                    } else {
                        // When the key or token is empty, the server's message is shown instead of
                        // the fixed text.
                        ToastUtil2.show(message)
                        dismissDialog()
                    }
                } else {
                    ToastUtil2.show("音频上传失败，请重试")
                    dismissDialog()
                }
            }
        })
    }

    /**
     * 弹框
     */
    private fun showDialog() {
        context ?: return
        if (mDilaog == null) {
            mDilaog = AppNavigator.createMessageDialog(context, "正在上传...", false)
            mDilaog!!.show()
        } else {
            mDilaog!!.show()
        }
    }

    /**
     * 音频上传
     * @param key 七牛云存储 key
     * @param token 七牛云token
     */
    private fun upLoadAudioQINiu(key: String, token: String) {
        LogUtil.logDebugTagged("upLoadAudio : ", "key : $key");
        // The state written by the recording callback is checked again before any file access.
        if (TextUtils.isEmpty(audioPath) || audioDuration <= 0) {
            dismissDialog()
            ToastUtil2.show("音频上传失败，请重试")
            return
        }

        val file = File(audioPath)
        if (!file.exists()) {
            dismissDialog()
            ToastUtil2.show("音频上传失败，请重试")
            return
        }

        // Custom upload variable sent with the file, with the value "0".
        val params = mutableMapOf<String, String>().apply {
            put("x:cat","0")
        }

        val option = UploadOptions(params, null, false,
                null, null)

        ZalvoTiaApplication.getUploadManager().put(file, key, token,
                UpCompletionHandler { key, responseInfo, jsonObject ->
                    if (jsonObject != null) {
                        try {
                            if (jsonObject.optBoolean("success")) {
                                val upload = jsonObject.getString("photourl")
                                if (!TextUtils.isEmpty(upload)) {
                                    // The listener runs before the dialogs close, while the stored
                                    // duration still matches this upload.
                                    onRecordVoiceSucceed?.invoke(upload, audioDuration)
                                    dismissDialog()
                                    dismiss()
                                }
                            } else {
                                dismissDialog()
                                ToastUtil2.show("音频上传失败，请重试")
                            }
                        } catch (e: JSONException) {
                            dismissDialog()
                            ToastUtil2.show("音频上传失败，请重试")
                            e.printStackTrace()
                        }
                    } else {
                        dismissDialog()
                        ToastUtil2.show("音频上传失败，请重试")
                    }
                }, option)
    }

    public override fun initView() {
        super.initView()
        val audioRecordViewCopy = findViewById<AudioRecordViewCopy>(R.id.audioRecordViewCopy)
        audioRecordViewCopy.setActivity(context)

        // Posted so the container's layout params exist when the width is set to 83% of the screen
        // width.
        findViewById<RoundConstraintLayout>(R.id.llContainer).post {
            val llContainer = findViewById<RoundConstraintLayout>(R.id.llContainer)
            val layoutParams = llContainer.layoutParams
            layoutParams.width = (widthScreen * 0.83).toInt()
            llContainer.layoutParams = layoutParams
        }

        audioRecordViewCopy.setStatus(0)
        // Finishing a recording starts the whole chain: store state, fetch the token, then upload.
        audioRecordViewCopy.setAudioComplete { path, duration ->
            LogUtil.logDebugTagged("AudioRecordDialog : ", "path : $path , duration : $duration");
            audioPath = path
            audioDuration = duration
            getUploadAudioToken()
        }

        // The progress dialog is closed first so it does not outlive this dialog.
        findViewById<ImageView>(R.id.iv_record_close)?.setOnClickListener {
            dismissDialog()
            dismiss()
        }

    }

    /**
     * Runs on every dismissal, including after a successful upload, so the recorder is released in
     * each case.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        val audioRecordViewCopy = findViewById<AudioRecordViewCopy>(R.id.audioRecordViewCopy)
        audioRecordViewCopy.releaseAudioRecorder()
    }

    override fun getContentView(): Int {
        return R.layout.dialog_audio_record
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }
}
