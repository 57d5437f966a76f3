/*
 * Runs a hold-to-talk voice input dialog. The caller calls initSpeechRecognizer once, then
 * onStartRecode when the press starts and onStopRecode when it ends, and feeds the touch's Y
 * offset to showStatusUIByY to switch between send and cancel. The recognizer's listener callbacks
 * update the wave, spinner and tip views, and end by posting MSG_STOP_SPEECH, which dismisses the
 * dialog. onDismiss resets the UI and timers and reports uiStatus and content through
 * onStopCallBack. A 50 s timer then starts a 10 s countdown that dismisses the dialog on its own,
 * so one recording lasts at most about a minute.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.FastInputVoiceWaveView
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizer
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizerAudioPathListener
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizerListener

import app.core.AppGlobals
import app.data.Analytics
import app.event.EventManager
import app.speech.config.SpeechCredentials
import app.util.DensityUtil3
import app.file.FileUtil2
import app.util.LogUtil
import app.util.ThreadHelper
import app.util.ToastUtils3 as ToastUtil3

import java.lang.ref.SoftReference

import org.json.JSONObject

/**
 * onStopCallBack receives uiStatus (1 to send, 2 to cancel) and the recognized text. It is called
 * from onDismiss and also from the error path of recognizeResult.
 */
class RecognizerInputDialog(
    val mContext: Activity,
    val onStopCallBack: ((status: Int, content: String) -> Unit)? = null
) :
    BaseDialog(mContext), QCloudOneSentenceRecognizerListener {
    /**
     * Set by showStatusUIByY and reset to 1 by onStartRecode; didStopRecord, onStopRecode,
     * showPromptTv and stopSpeeching all branch on it.
     */
    private var uiStatus = 1 //1  正常状态 2 取消发送
    /**
     * Recognized text, already trimmed and capped. show() and onDismiss clear it, so a later
     * dialog never reports old text; stopSpeeching treats empty as nothing recognized.
     */
    var content: String = ""
    private val TAG = RecognizerInputDialog::class.java.simpleName

    /**
     * Seconds left in the auto-send countdown. While it is 10 the countdown has not started, and
     * showStatusUIByY then toggles the wave view rather than the countdown text.
     */
    var promptCount = 10

    private var mIatResults: HashMap<String, String>? = null
    private var recognizer: QCloudOneSentenceRecognizer? = null

    var isGameOpen = false
    /**
     * Every delayed step of the dialog (the countdown ticks and the stop) goes through this
     * handler, so removing its messages cancels pending work.
     */
    val handler = RecognizerHandler(this)

    /**
     * Routes the two message codes to the dialog on the looper of the thread that built it. It
     * holds the dialog only through a SoftReference and drops the message once the referent is
     * cleared.
     */
    class RecognizerHandler(manager: RecognizerInputDialog?) : Handler() {
        companion object {
            const val MSG_SHOW_PROMPT = 0x001
            const val MSG_STOP_SPEECH = 0x002
        }

        private var dialogRef = SoftReference(manager)

        override fun handleMessage(msg: Message) {
            val dialog = dialogRef.get()
            if (dialog != null) {
                when (msg.what) {
                    MSG_SHOW_PROMPT -> dialog.showPromptTv()
                    MSG_STOP_SPEECH -> dialog.stopSpeeching()
                }
            }
        }
    }

    /**
     * Toasts only when the user did not cancel and nothing was recognized, choosing the text by
     * elapsed time since didStartRecord: 1500 ms gives the too-short toast, 12000 ms the over-10-s
     * toast, and 5000 ms the plain one. It dismisses in every case.
     */
    private fun stopSpeeching() {
        LogUtil.logPrint(TAG, "stopSpeeching-->uiStatus=$uiStatus  content=$content  isShowTime=$isShowTime")
        if (uiStatus == 1 && TextUtils.isEmpty(content)) {
            if (isShowTime) {
                endTime = System.currentTimeMillis()
                val time = endTime - startTime
                if (time <= 2000) {
                    ToastUtil3.show(mContext, "说话时间太短")
                } else if (time > 10000) {
                    ToastUtil3.show(mContext, "已超过10s未识别到语音")
                } else {
                    ToastUtil3.show(mContext, "未识别到语音")
                }
                LogUtil.logPrint(TAG, "stopSpeeching      $time")
                isShowTime = true
            } else {
                isShowTime = true
            }
        }
        dismiss()
    }

    /**
     * Hides the spinner and tip, then replaces any queued stop with one 200 ms later, so the
     * recognized text stays on screen briefly before the dialog closes. On success it reads
     * Response.Result from the JSON reply.
     */
    override fun recognizeResult(recognizer: QCloudOneSentenceRecognizer?, result: String?, exception: Exception?) {
        LogUtil.logPrint(TAG, "recognizeResult-->result=$result  exception=$exception")
        findViewById<ProgressBar>(R.id.loadingBar)?.setVisibleOrHidden(false)
        findViewById<TextView>(R.id.fast_voice_input_tip_tv)?.setVisibleOrHidden(false)
        findViewById<TextView>(R.id.fast_voice_input_tip_tv)?.text = "手指上滑 取消发送"
        handler.removeMessages(RecognizerHandler.MSG_STOP_SPEECH)
        handler.sendEmptyMessageDelayed(RecognizerHandler.MSG_STOP_SPEECH, 200)
        // On a recognizer error it reports the current state at once and clears content, so the
        // onDismiss that the queued stop triggers reports empty text.
        if (exception != null) {
            onStopCallBack?.invoke(uiStatus, content)
            content = ""
        } else {
            if (!TextUtils.isEmpty(result)) {
                try {
                    val jsonObject = JSONObject(result)
                    val response = jsonObject.optJSONObject("Response")
                    response?.run {
                        val result = response.optString("Result")
                        if (!TextUtils.isEmpty(result)) {
                            content = result
                            if (!TextUtils.isEmpty(content)) {
                                findViewById<TextView>(R.id.voice_input_tv).setViewVisibility(true)
                                // Removes every space, not just the ends; for example "ab c "
                                // becomes "abc".
                                content = content.replace(" ", "").trim()
                                val user = AppGlobals.currentUser
                                user?.let {
                                    // Caps the length. The three listed vipId values get 80, and
                                    // other users are capped by wealthlevel: 0 gets 15, 1..10 get
                                    // 50 and 11 or more get 80. Text at or over its cap is cut to
                                    // it and the dialog closes at once. For example, level 3 with
                                    // 62 characters keeps the first 50.
                                    if (user.vipId == 800004 || user.vipId == 800003 || user.vipId == 800002) {
                                        if (content.length >= 80) {
                                            content = content.substring(0, 80)
                                            findViewById<TextView>(R.id.voice_input_tv).text = content
                                            dismiss()
                                        } else {
                                            findViewById<TextView>(R.id.voice_input_tv).text = content
                                        }

                                    } else {
                                        if (user.wealthlevel == 0 && content.length >= 15) {
                                            content = content.substring(0, 15)
                                            findViewById<TextView>(R.id.voice_input_tv).text = content
                                            dismiss()
                                        } else if (user.wealthlevel in 1..10 && content.length >= 50) {
                                            content = content.substring(0, 50)
                                            findViewById<TextView>(R.id.voice_input_tv).text = content
                                            dismiss()
                                        } else if (user.wealthlevel >= 11 && content.length >= 80) {
                                            content = content.substring(0, 80)
                                            findViewById<TextView>(R.id.voice_input_tv).text = content
                                            dismiss()
                                        } else {
                                            findViewById<TextView>(R.id.voice_input_tv).text = content
                                        }
                                    }
                                }
                                // Raises the bottom views once, so they sit clear of the
                                // now-visible result text.
                                setMarginBottom()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // 结果解析失败时忽略
                }
            }
        }
    }


    override fun getContentView(): Int {
        return R.layout.dialog_recognizer_input
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    /**
     * Clears content before super.show(), then hides the result view. In game mode the content
     * layout is stretched to the screen's long side; otherwise it wraps its content.
     */
    override fun show() {
        content = ""
        super.show()
        findViewById<TextView>(R.id.voice_input_tv)?.setViewVisibility(false)
        if (isGameOpen) {
            findViewById<RoundConstraintLayout>(R.id.input_content_layout)?.layoutParams?.height =
                AppGlobals.getScreenLongSide(mContext)
        } else {
            findViewById<RoundConstraintLayout>(R.id.input_content_layout)?.layoutParams?.height =
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Must run before onStartRecode. If the credentials are not configured, recognizer stays null
     * and onStartRecode later shows its init-failure toast and does not record.
     */
    fun initSpeechRecognizer() {
        mIatResults = LinkedHashMap()
        val credentials = SpeechCredentials
        if (!credentials.isConfigured) {
            ToastUtil3.show(mContext, "语音输入配置缺失")
            return
        }
        recognizer = QCloudOneSentenceRecognizer(
            mContext,
            credentials.appId,
            credentials.secretId,
            credentials.secretKey
        )
        recognizer?.setCallback(this)
    }


    /**
     * Runs on every start. It resets the SDK defaults, turns on hotword reinforcement and deletes
     * each audio file path the SDK reports back, so recordings are not kept.
     */
    private fun setParams() {
        recognizer?.run {
            setDefaultParams(0, 0, 1, 1, null, null)
            val defaultParams = defaultParams
            defaultParams.reinforceHotword = 1

            setQCloudOneSentenceRecognizerAudioPathListener(object :
                QCloudOneSentenceRecognizerAudioPathListener {
                override fun callBackAudioPath(s: String?) {
                    LogUtil.logPrint(TAG, "callBackAudioPath: audioPath=$s")
                    FileUtil2.deleteFile(s)
                }
            })
        }
    }

    /**
     * True while the 15 dp bottom margins are applied; setMarginBottom returns early when it is
     * set, and setMargin clears it.
     */
    private var isChange = false
    private var isShowTime = true
    /**
     * Each of the three views is checked for presence before its layoutParams are cast to
     * ConstraintLayout params and written back, and writing them back triggers the new layout.
     */
    private fun setMarginBottom() {
        if (isChange) {
            return
        }
        if (findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView) != null) {
            val layoutParams =
                findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtil3.dpToPx(context, 15f)
            findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).layoutParams = layoutParams
        }
        if (findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv) != null) {
            val layoutParams =
                findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtil3.dpToPx(context, 15f)
            findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).layoutParams = layoutParams
        }
        if (findViewById<TextView>(R.id.fastVoiceInputTv) != null) {
            val layoutParams = findViewById<TextView>(R.id.fastVoiceInputTv).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtil3.dpToPx(context, 15f)
            findViewById<TextView>(R.id.fastVoiceInputTv).layoutParams = layoutParams
        }
        isChange = true
    }

    /**
     * Undoes setMarginBottom by setting all three margins to 0 dp. onDismiss calls it, so the next
     * show starts from the base layout.
     */
    private fun setMargin() {
        if (findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView) != null) {
            val layoutParams =
                findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtil3.dpToPx(context, 0f)
            findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).layoutParams = layoutParams
        }
        if (findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv) != null) {
            val layoutParams =
                findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtil3.dpToPx(context, 0f)
            findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).layoutParams = layoutParams
        }
        if (findViewById<TextView>(R.id.fastVoiceInputTv) != null) {
            val layoutParams = findViewById<TextView>(R.id.fastVoiceInputTv).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtil3.dpToPx(context, 0f)
            findViewById<TextView>(R.id.fastVoiceInputTv).layoutParams = layoutParams
        }
        isChange = false
    }

    /**
     * The order matters. It broadcasts the play-state event with is_play true, restores the views
     * and countdown, and removes pending prompt and stop messages so none fires after closing. It
     * then stops the recorder, reports, and only then clears content, because the callback needs
     * the text.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        val bundle = Bundle()
        bundle.putBoolean("is_play", true)
        EventManager.getInstance().sendActionWithBundle("act_mb_play_state", bundle)
        findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).setViewVisibility(true)
        findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).setViewVisibility(false)
        findViewById<TextView>(R.id.fastVoiceInputTv).setViewVisibility(false)
        promptCount = 10
        handler.removeMessages(RecognizerHandler.MSG_SHOW_PROMPT)
        handler.removeMessages(RecognizerHandler.MSG_STOP_SPEECH)
        setMargin()
        recognizer?.stopRecognizeWithRecorder()
        onStopCallBack?.invoke(uiStatus, content)
        //解绑录音服务
        recognizer?.unBindAudioAudioService()
        content = ""
        super.onDismiss(dialog)
    }

    /**
     * 显示倒计时后自动发送的提示
     */
    fun showPromptTv() {
        // The first call comes from the 50 s delay in onStartRecode. Each call shows promptCount
        // and, while it is above 0, reschedules itself after 1 s and decrements. So 10, 9 … 0 are
        // shown and the dialog dismisses on the eleventh tick. In cancel mode the view swap is
        // skipped, but the count keeps running.
        if (uiStatus != 2) {
            findViewById<TextView>(R.id.fastVoiceInputTv).setViewVisibility(true)
            findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).setViewVisibility(false)
        }
        // Removing first keeps at most one tick pending, even if another path calls this method
        // directly.
        handler.removeMessages(RecognizerHandler.MSG_SHOW_PROMPT)
        findViewById<TextView>(R.id.fastVoiceInputTv).text = promptCount.toString() + "s后发送"
        if (promptCount > 0) {
            handler.sendEmptyMessageDelayed(RecognizerHandler.MSG_SHOW_PROMPT, 1000);
            promptCount--
        } else {
            dismiss();
        }
    }

    /**
     * A positive Y means send mode; zero or below (finger slid up) means cancel mode, which shows
     * the back icon. The tip text is rewritten only when uiStatus actually changes.
     */
    fun showStatusUIByY(eventY: Float) {
        if (eventY > 0) {
            if (promptCount >= 10) {
                findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).setViewVisibility(true)
            } else {
                findViewById<TextView>(R.id.fastVoiceInputTv).setViewVisibility(true)
            }
            findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).setViewVisibility(false)
            if (uiStatus != 1) {
                uiStatus = 1
                findViewById<TextView>(R.id.fast_voice_input_tip_tv).text = "手指上滑 取消发送"
            }
        } else {
            // Hides the wave view before the countdown starts, or the countdown text after it
            // starts; the first branch above shows whichever one applies.
            if (promptCount >= 10) {
                findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).setViewVisibility(false)
            } else {
                findViewById<TextView>(R.id.fastVoiceInputTv).setViewVisibility(false)
            }
            findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).setViewVisibility(true)
            if (uiStatus != 2) {
                uiStatus = 2
                findViewById<TextView>(R.id.fast_voice_input_tip_tv).text = "松开取消发送"
            }
        }
    }


    /**
     * Set in didStartRecord and read by stopSpeeching to measure how long the user spoke.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    /**
     * 录制开始
     */
    override fun didStartRecord() {
        LogUtil.logPrint(TAG, "didStartRecord")
        // Marks the start for the elapsed-time toasts in stopSpeeching.
        startTime = System.currentTimeMillis()
        findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).setViewVisibility(true)
    }

    /**
     * 录制结束
     */
    override fun didStopRecord() {
        LogUtil.logPrint(TAG, "didStopRecord")
        // Only in cancel mode does the stop go through immediately; in send mode the dialog waits
        // for recognizeResult to queue it.
        if (uiStatus == 2) {
            findViewById<ProgressBar>(R.id.loadingBar)?.setVisibleOrHidden(false)
            findViewById<TextView>(R.id.fast_voice_input_tip_tv)?.setVisibleOrHidden(false)
            findViewById<TextView>(R.id.fast_voice_input_tip_tv)?.text = "手指上滑 取消发送"
            handler.removeMessages(RecognizerHandler.MSG_STOP_SPEECH)
            handler.sendEmptyMessage(RecognizerHandler.MSG_STOP_SPEECH)
        }
    }
    /**
     * 录音更新音频音量
     */
    override fun didUpdateVolume(b: Int) {
        super.didUpdateVolume(b)
        // Posts to the main thread so the wave view is only touched there.
        ThreadHelper.postToMain {
            findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).updateVolume(b)
        }
    }

    fun onStartRecode() {
        // Resets to send mode and base visibility on each press, checking each view for null
        // first.
        uiStatus = 1
        isShowTime=true
        if (findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv) != null) {
            findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).setViewVisibility(false)
        }
        if (findViewById<TextView>(R.id.fastVoiceInputTv) != null) {
            findViewById<TextView>(R.id.fastVoiceInputTv).setViewVisibility(false)
        }

        if (findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView) != null) {
            findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).setViewVisibility(true)
        }
        if (findViewById<TextView>(R.id.fast_voice_input_tip_tv) != null) {
            findViewById<TextView>(R.id.fast_voice_input_tip_tv).setViewVisibility(true)
        }

        // Without a recognizer it shows a toast and returns, so no recording or countdown starts.
        if (recognizer == null) {
            ToastUtil3.show(mContext, "语音输入初始化失败!")
            return
        }
        LogUtil.logPrint(TAG, "onStartRecode-->")
        try {
            setParams()
            recognizer?.recognizeWithRecorder()
            Analytics.onEventGlobal("999052");
            // After 50 s the 10 s countdown starts through MSG_SHOW_PROMPT.
            handler.sendEmptyMessageDelayed(RecognizerHandler.MSG_SHOW_PROMPT, 50000)
        } catch (e: Exception) {
            LogUtil.logPrint(TAG, "recognizeWithRecorder-->${e.message}")
        }

    }

    /**
     * Stops the recorder. In send mode it shows the spinner and the recognizing text while waiting
     * for recognizeResult; in cancel mode it leaves the UI for didStopRecord to close.
     */
    fun onStopRecode() {
        recognizer?.stopRecognizeWithRecorder()
        if (uiStatus != 2) {
            findViewById<ProgressBar>(R.id.loadingBar)?.setVisibleOrHidden(true)
            findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView)?.setViewVisibility(false)
            findViewById<TextView>(R.id.fast_voice_input_tip_tv)?.text = "识别中..."
            LogUtil.logPrint(TAG, "录制截止")
        }else {
            LogUtil.logPrint(TAG, "取消发送")
        }
    }

}
