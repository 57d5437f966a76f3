/*
 * Lets the user record, replace or delete a voice signature while showing rotating prompt texts
 * fetched from the server. On start, initDatas loads the prompt list and the user's profile. The
 * profile decides whether AudioRecordView opens with the existing signature loaded or in its empty
 * record state. A finished recording flows through audioFinish, publicDynamicAudio (fetch an
 * upload key and token), upLoadAudioQINiu (upload the local file) and addVoiceSignature (register
 * the returned URL), with audioPath and audioDuration shared between those steps. mDialog is the
 * progress dialog shown and dismissed across these async callbacks, and finish() tears down both
 * dialogs before closing.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppUtils
import app.util.LiveRoomRouter
import app.util.ToastUtils2
import app.util.ToastUtils3
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.audio.AudioRecordView
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.GetRankVoiceBaseBean
import com.ixvavel.sixninexiu.bean.GetRankVoiceBean
import com.ixvavel.sixninexiu.bean.PersonalInfoResult
import com.ixvavel.sixninexiu.bean.UploadTokenResult
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadOptions
import org.json.JSONException
import java.io.File
import java.lang.ref.SoftReference

class AudioSignActivity : BaseActivity() {
    /**
     * Index of the next prompt rankVoice will show; it wraps back to 0 once it reaches the list
     * size.
     */
    var position = 0

    /**
     * Progress dialog, created by the first showDialog call and reused after that; finish clears
     * it.
     */
    var mDialog: Dialog? = null

    /**
     * Delete-confirmation dialog; finish dismisses it if it is still showing.
     */
    var mCommonDialog: BaseDialog? = null

    /**
     * Local path of the last finished recording, set by audioFinish and read later by
     * upLoadAudioQINiu as the file to upload.
     */
    var audioPath: String? = ""

    /**
     * Duration reported by the record view, in whatever unit it uses; the upload path stops when
     * it is 0 or less, and addVoiceSignature sends it to the server.
     */
    var audioDuration: Int = 0

    /**
     * Prompt list from getRandVoice; it stays null until the first non-empty response, so
     * rankVoice does nothing before then.
     */
    var rankVoiceBeans: MutableList<GetRankVoiceBean>? = null

    /**
     * Read once, on first access; it is 0 when the extra is absent and null only when there is no
     * intent.
     */
    val uid: Long? by lazy {
        intent?.getLongExtra("uid", 0)
    }

    companion object {
        const val UID = "uid"

        /**
         * Does nothing when context is null; the uid is stored under the same key that the lazy
         * uid reads.
         */
        fun startActivity(context: ComponentActivity?, uid: Long) {
            context?.run {
                val intent = Intent(this, AudioSignActivity::class.java)
                intent.putExtra(UID, uid)
                startActivity(intent)
            }
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_audio_sign)
    }

    override fun initViews() {
        super.initViews()

        findViewById<AudioRecordView>(R.id.audio_sign_record_view).run {
            setLeftImageSrc(R.drawable.ic_audio_record)
            setRightImageSrc(R.drawable.ic_audio_cancel)
            setActivity(this@AudioSignActivity)
        }
    }

    override fun initEvents() {
        super.initEvents()

        findViewById<RippleImageButton>(R.id.audio_sign_back_iv)
            .setOnClickListener { finish() }
        findViewById<AppCompatImageView>(R.id.audio_sign_right_iv)
            .setOnClickListener { AudioSignPromptActivity.startActivity(this@AudioSignActivity) }
        findViewById<AppCompatImageView>(R.id.audio_sign_refresh_tip_iv).setOnClickListener { rankVoice() }
        // A null duration from the view becomes 0, which audioFinish treats as no recording.
        findViewById<AudioRecordView>(R.id.audio_sign_record_view).setAudioComplete { audioPath, duration -> audioFinish(audioPath, duration ?: 0) }
        findViewById<AudioRecordView>(R.id.audio_sign_record_view).setAudioDeleteClick {
            mCommonDialog = CommonRemindDialog.create(this@AudioSignActivity)
                    .setTitleText("确认删除当前录音吗？")
                    .setText("考虑一下", "确认")
                    .setOnClickCallback(object : BaseDialog.OnClickCallback {
                        override fun onClickType(which: Int) {
                            if (!isFinishing) {
                                // Only callback value 2 sends the server-side delete request; any
                                // other value sends nothing.
                                if (which == 2) {
                                    HttpClient.getInstance().get4("https://api.liveapp.example/liaoliao/voicesignature/deleteVoiceSignature", null, object : JsonResponseHandler<BaseResultInfo>() {
                                        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                                            if (statusCode == 200) {
                                                // On HTTP 200 the activity finishes with RESULT_OK
                                                // and the view's record is cleared; other codes show
                                                // the server message or a fallback toast.
                                                finish()
                                                findViewById<AudioRecordView>(R.id.audio_sign_record_view).deleteAudioRecord()
                                            } else
                                                ToastUtils2.showLong(if (TextUtils.isEmpty(message)) "删除语音失败" else message)
                                        }

                                        override fun onFailure(statusCode: Int, errorMsg: String?) {
                                        }
                                    })
                                }
                            }
                        }
                    })
            mCommonDialog?.show()
        }
    }

    override fun initDatas() {
        super.initDatas()
        // The prompt list and the profile load independently; neither request waits for the other.
        getRandVoice()

        uid?.run {
            // Fetches the profile for uid with a first argument of 0; the listener is passed
            // inside a SoftReference, and its result picks the view's initial state.
            val personalInfoDataCall = ServerApi.getInstance().fetchUserPersonInfoNoRoom(0, this, SoftReference(object : LiveCallbacks.PersonalInfoListener {
                override fun getData(result: PersonalInfoResult?) {
                    // The left tag is 1 in every case. When a signature URL exists, the right tag
                    // is 2, the stored URL and duration are loaded, and the status is 2. Otherwise
                    // the right tag is 1 and the status is 0. For example, a voice_signature_url
                    // of "" gives tag 1 and status 0, the same as a non-200 code or missing data.
                    findViewById<AudioRecordView>(R.id.audio_sign_record_view).setLeftClickTag(1)
                    if (result?.data != null && result.code == 200) {
                        if (result.data.voice_signature_url != null && !TextUtils.isEmpty(result.data.voice_signature_url)) {
                            findViewById<AudioRecordView>(R.id.audio_sign_record_view).setRightClickTag(2)
                            findViewById<AudioRecordView>(R.id.audio_sign_record_view).run {
                                setAudioRecordFilePath(result.data.voice_signature_url, result.data.voice_duration)
                                setEndFlag(true)
                                setStatus(2)
                            }
                        } else {
                            findViewById<AudioRecordView>(R.id.audio_sign_record_view).setRightClickTag(1)
                            findViewById<AudioRecordView>(R.id.audio_sign_record_view).setStatus(0)
                        }
                    } else {
                        findViewById<AudioRecordView>(R.id.audio_sign_record_view).setRightClickTag(1)
                        findViewById<AudioRecordView>(R.id.audio_sign_record_view).setStatus(0)
                    }
                }
            }))
            // Registered so the request is cancelled in onDestroy
            LiveRoomRouter.callManager().addByClass(AudioSignActivity::class.java, personalInfoDataCall)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the calls registered under this class, including the profile request from
        // initDatas.
        LiveRoomRouter.callManager().cancelByClass(AudioSignActivity::class.java)
    }

    override fun finish() {
        // Every exit reports RESULT_OK, including the back button and both server-success paths.
        setResult(RESULT_OK)
        dismissDialog()
        // Dropping the reference makes a later showDialog build a new dialog.
        mDialog = null
        if (null != mCommonDialog && mCommonDialog!!.isShowing) {
            mCommonDialog!!.dismiss()
            mCommonDialog = null
        }
        super@AudioSignActivity.finish()
    }

    fun rankVoice() {
        // Cycles through the prompts. With 3 prompts and position 3, position resets to 0, prompt
        // 0 is shown and position becomes 1. The second check covers an empty list, where nothing
        // is shown.
        rankVoiceBeans?.run {
            if (position >= size) {
                position = 0
            }
            if (position < size) {
                val model = rankVoiceBeans!![position++]
                findViewById<TextView>(R.id.audio_sign_tip_title_tv).text = model.title
                findViewById<TextView>(R.id.audio_sign_tip_content_tv).text = model.desc
                // The song name is shown as —《name》, or cleared so that a previous prompt's name
                // does not remain.
                if (!TextUtils.isEmpty(model.music_name)) {
                    findViewById<TextView>(R.id.audio_sign_tip_name_tv).text = "—《" + model.music_name + "》"
                } else {
                    findViewById<TextView>(R.id.audio_sign_tip_name_tv).text = ""
                }
            }
        }
    }

    private fun getRandVoice() {
        HttpClient.getInstance().get4("https://api.liveapp.example/liaoliao/config/getRandVoice", null, object : JsonResponseHandler<GetRankVoiceBaseBean>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GetRankVoiceBaseBean?) {
                // Responses that arrive after finish are ignored. A success response with a null
                // or empty list falls through to the failure toast; the return after rankVoice
                // skips that toast.
                if (!isFinishing) {
                    response?.run {
                        data?.run {
                            if (isNotEmpty()) {
                                // Resetting position makes the new list start from its first
                                // prompt.
                                position = 0
                                rankVoiceBeans?.clear()
                                rankVoiceBeans = response.data?.toMutableList()
                                rankVoice()
                                return
                            }
                        }
                    }

                    ToastUtils2.showLong("语音签名获取失败请重试")
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })
    }

    private fun audioFinish(audioOssUrl: String?, duration: Int) {
        // Publishing starts only for a non-empty path with a positive duration; the wave animation
        // is stopped before any network work begins.
        if (!TextUtils.isEmpty(audioOssUrl) && duration > 0) {
            findViewById<AudioRecordView>(R.id.audio_sign_record_view).stopWave()
            audioPath = audioOssUrl
            audioDuration = duration
            publicDynamicAudio()
        }
    }

    private fun publicDynamicAudio() {
        val params = NSRequestParams()
        // Requests an upload token for an mp3 of type 2; only the first entry of the returned list
        // is used.
        params.put("suffix", "mp3")
        params.put("type", 2)

        HttpClient.getInstance().get4("https://api.liveapp.example/dynamic/dynamic/getUploadToken", params, object : JsonResponseHandler<UploadTokenResult>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: UploadTokenResult?) {
                val sign = "语音签名发布失败"

                // A non-200 code, a null body or an empty list fails the same way as a blank key
                // or token: a toast, then dismissDialog.
                if (statusCode == 200 && response != null && null != response.data && response.data.size > 0) {
                    val uploadToken = response.data[0]
                    if (!TextUtils.isEmpty(uploadToken.key) && !TextUtils.isEmpty(uploadToken.token)) {
                        upLoadAudioQINiu(uploadToken.key, uploadToken.token)
                    } else {
                        ToastUtils3.show(sign)
                        dismissDialog()
                    }
                } else {
                    ToastUtils3.show(sign)
                    dismissDialog()
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String) {
                ToastUtils3.show("语音签名发布失败")
                dismissDialog()
            }
        })
    }

    private fun upLoadAudioQINiu(key: String, token: String) {
        // Rechecks the shared state set by audioFinish, since this runs after a network round
        // trip; a missing file also ends here with a toast.
        if (!TextUtils.isEmpty(audioPath) && audioDuration > 0) {
            val file = File(audioPath!!)

            if (!file.exists()){
                dismissDialog()
                ToastUtils3.show("音频上传失败，请重试")
                return
            }

            val optionMap = HashMap<String, String>()
            optionMap["x:cat"] = "0"
            // The upload carries one custom parameter, x:cat set to "0", in its options.
            val uploadOptions = UploadOptions(optionMap, null, false, null, null)
            // The upload response must carry success true and a photourl string. getString throws
            // JSONException when photourl is missing, and the catch below handles it with the same
            // toast as other failures.
            ZalvoTiaApplication.getUploadManager().put(file, key, token, UpCompletionHandler { key, info, response ->
                if (response == null) {
                    dismissDialog()
                    ToastUtils3.show("音频上传失败，请重试")
                }
                response?.run {
                    try {
                        if (optBoolean("success")) {
                            val audioUrl = getString("photourl")
                            if (!TextUtils.isEmpty(audioUrl))
                                addVoiceSignature(audioUrl)
                        }else{
                            dismissDialog()
                            ToastUtils3.show("音频上传失败，请重试")
                        }
                    } catch (e: JSONException) {
                        dismissDialog()
                        ToastUtils3.show("音频上传失败，请重试")
                        e.printStackTrace()
                    }
                }
            }, uploadOptions)
        } else {
            dismissDialog()
            ToastUtils3.show("音频上传失败，请重试")
        }
    }

    private fun addVoiceSignature(audioQiNiuUrl: String) {
        // The progress dialog appears for the registration request and is dismissed by either
        // callback while the activity is alive.
        showDialog()

        val params = NSRequestParams()
        // The duration is sent as decimal text, for example 15 becomes "15"; os is fixed at "1".
        params.add("voice_url", audioQiNiuUrl)
        params.add("voice_duration", audioDuration.toString())
        params.add("os", "1")

        HttpClient.getInstance().postParams("https://api.liveapp.example/liaoliao/voicesignature/addVoiceSignature", params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                if (!isFinishing) {
                    dismissDialog()
                    // On 200 the activity closes and a toast says the signature is under review;
                    // otherwise the server message, or a fallback, is shown.
                    if (statusCode == 200) {
                        finish()
                        ToastUtils2.showLong("语音签名正在审核，请耐心等待~")
                    } else
                        ToastUtils2.showLong(if (TextUtils.isEmpty(message)) "语音签名上传失败" else message)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if (!isFinishing) {
                    dismissDialog()
                }
            }
        })
    }

    private fun showDialog() {
        // A finishing activity never gets a dialog shown on it.
        if (isFinishing) {
            return
        }
        // The first call creates the dialog through AppUtils; later calls show the same instance
        // again.
        if (mDialog == null) {
            mDialog = AppUtils.createMessageDialog(this, "正在发布...", false)
            if (mDialog != null) {
                mDialog!!.show()
            }
        } else {
            if (mDialog != null)
                mDialog!!.show()
        }
    }

    private fun dismissDialog() {
        // Also skipped while finishing. finish() calls this before super.finish, so that call
        // still runs while isFinishing is false.
        if (isFinishing) {
            return
        }
        if (null != mDialog && mDialog!!.isShowing) {
            if (mDialog != null) {
                mDialog!!.dismiss()
            }
        }
    }
}
