/*
 * A recording widget that moves through four states: idle, recording, finished and playing back.
 * One tap area moves it to the next state. An AudioRecorder reports start, progress and finish
 * through recordListener, and AudioPlayerSingleton plays the finished file through
 * onAudioPlayerListener. setStatus is the only writer of status, the only place the layout is
 * redrawn for a state, and the only caller of onAudioStatusChanged. The cancel and confirm buttons
 * share audioRecordFilePath and audioDuration with the callbacks, and rightClickTag picks what
 * confirm does. setActivity must be called before the first tap, and detaching from the window
 * releases the recorder and deletes any file still held in audioRecordFilePath.
 */
package com.ixvavel.sixninexiu.audio

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.audio.AudioPlayerSingleton
import app.audio.AudioRecordListener
import app.audio.AudioRecorder
import app.audio.VoicePlayListener
import app.util.Logger
import app.util.ToastUtils3
import app.live.callback.PermissionHelper
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setViewVisibility

class AudioRecordView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Assigned at the end of init, once recordListener exists; it enforces MIN_DURATION and
     * MAX_DURATION for every recording.
     */
    private lateinit var recordManager: AudioRecorder

    /**
     * 录制状态
     * 状态点击切换
     */
    private var status = STATUS_INIT    // 0:未录制 1:录制中  2:完成

    /**
     * Holds -1 after a reset and 0 after a too-short recording. Confirm treats any value of 0 or
     * less as an error.
     */
    private var audioDuration = -1  // 录音时长 s  时长大于0才能上传录音文件
    private var audioRecordFilePath: String? = null // 录音文件路径

    private var leftClickTag = 0   // 左边按钮点击状态（1：显示重录提示）
    /**
     * deleteAudioRecord puts this back to 1, and a successful publish in the confirm handler moves
     * it from 1 to 2.
     */
    private var rightClickTag = 0 // 右边按钮点击状态（0：完成后重置  1：发布  2：删除）

    /**
     * 录音完成回调
     * String 音频文件路径、Int 录音时长
     */
    var audioComplete: ((String, Int) -> Unit)? = null
    /**
     * The property already has a JVM setter taking the same function type, so this method needs
     * another JVM name to avoid a signature clash for Java callers.
     */
    @JvmName("setAudioCompleteBlock")
    fun setAudioComplete(audioComplete: (String, Int) -> Unit) {
        this.audioComplete = audioComplete
    }

    /**
     * 录音删除或取消
     */
    var audioDeleteClick: (() -> Unit)? = null
    /**
     * Renamed for the same JVM signature clash as setAudioCompleteBlock.
     */
    @JvmName("setAudioDeleteClickBlock")
    fun setAudioDeleteClick(audioDeleteClick: () -> Unit) {
        this.audioDeleteClick = audioDeleteClick
    }

    /**
     * Built in init and passed to AudioPlayerSingleton.play, so playback events drive the
     * STATUS_LISTENING and STATUS_END changes.
     */
    private val onAudioPlayerListener: VoicePlayListener

    /**
     * Must be a FragmentActivity; otherwise tapping in STATUS_INIT only shows an error toast and
     * the permission request never runs.
     */
    private var activity:Activity? = null

    /**
     * 录制完成时是否显示播放图标
     */
    private var endFlag = false

    /**
     * 状态切换监听
     */
    var onAudioStatusChanged: ((Int) -> Unit)? = null

    /**
     * Recorder events only move the state forward from a matching state, which keeps late or
     * out-of-order callbacks from redrawing the wrong layout.
     */
    private val recordListener = object : AudioRecordListener {
        override fun onAudioInitFailed(msg: String) {
            setStatus(STATUS_INIT)
        }

        /**
         * @param effective   录音是否有效 true/有效 录音时长在范围之间
         * @param audioFilePath 返回文件地址
         * @param length   音频时长
         */
        override fun onAudioFinish(effective: Boolean, audioFilePath: String?, length: Int) {
            // A recording outside the recorder's duration range is thrown away.
            // setStatus(STATUS_INIT) then also resets the duration to -1 and the path to null.
            if (!effective) {
                audioDuration = 0
                audioRecordFilePath = ""
                setStatus(STATUS_INIT)
                ToastUtils3.showToast(context.getString(R.string.audio_record_time_short))
                return
            }
            audioDuration = length
            audioRecordFilePath = audioFilePath
            // The state stays STATUS_RECORDING until the 500 ms icon animation ends; only then
            // does STATUS_END draw the duration stored just above.
            startIvScaleAnimation { setStatus(STATUS_END) }
        }

        @SuppressLint("SetTextI18n")
        override fun onAudioProgress(mill: Int) {
            // Progress ticks that arrive after stopping would otherwise overwrite the finished
            // duration shown in STATUS_END or STATUS_LISTENING.
            if (status == STATUS_RECORDING) {
                findViewById<TextView>(R.id.audioTvTime).text = "${mill}s"
            }
        }

        override fun onAudioRecordStart() {
            // The recorder may report a start in any state; only the idle state moves to
            // recording.
            if (status == STATUS_INIT) {
                setStatus(STATUS_RECORDING)
            }
        }
    }

    // 波形矩形缩放动画对象
    private var waveScaleAnimation: ScaleAnimation? = null

    private var rightRes = 0

    private var isFormHttp = false

    companion object {
        const val STATUS_INIT = 0   // 初始状态
        const val STATUS_RECORDING = 1  // 录制中
        const val STATUS_END = 2    // 录制完成
        const val STATUS_LISTENING = 3 // 播放中
        const val Tag = "AudioRecordView >> "
        const val MAX_DURATION = 60 // 单位s
        const val MIN_DURATION = 3 // 单位s
    }

    /**
     * About 1.88. The centre icon grows from its own size to this factor, for example from 1.7
     * units wide to 3.2.
     */
    val scale :Float = 3.2f / 1.7f

    init {
        // Inflating with this view as the attached root makes every findViewById below search this
        // widget's own children.
        LayoutInflater.from(context).inflate(R.layout.view_audio_record, this)
        // 音频状态区域点击 根据不同状态去执行不同事件
        findViewById<RelativeLayout>(R.id.audioRlStatusChange).setOnClickListener {
            switchAudioStatus()
        }

        // Cancel stops any playback and deletes the recorded file before resetting. With no file,
        // it only resets.
        findViewById<ImageView>(R.id.audioIvCancel).setOnClickListener {
            audioRecordFilePath?.let {
                AudioPlayerSingleton.stop()
                recordManager.deleteFile(it)
            }
            setStatus(STATUS_INIT)
        }

        findViewById<ImageView>(R.id.audioIvConfirm).setOnClickListener {
            Logger.logDebugTagged(Tag, audioRecordFilePath ?: "file is null")
            when (rightClickTag) {
                0 -> {
                    // Tag 0 hands the file to audioComplete when it is valid, then always stops
                    // playback and returns to idle.
                    if (audioRecordFilePath.isNullOrEmpty() || audioDuration <= 0) {
                        ToastUtils3.showToast("录音文件出错")
                    } else {
                        audioRecordFilePath?.let {
                            audioComplete?.invoke(it, audioDuration)
                        }
                    }
                    AudioPlayerSingleton.stop()
                    setStatus(STATUS_INIT)
                }
                1 -> {
                    if (audioRecordFilePath.isNullOrEmpty() || audioDuration <= 0) {
                        ToastUtils3.showToast("录音文件出错")
                        AudioPlayerSingleton.stop()
                        setStatus(STATUS_INIT)
                    } else {
                        // audioComplete returns Unit, so the result is non-null exactly when a
                        // callback is set. With a callback the view stays finished and locks into
                        // tag 2; without one the tag goes back to 1 and the view resets.
                        var isClose = false
                        audioRecordFilePath?.let {
                            rightClickTag = 2
                            val result = audioComplete?.invoke(it, audioDuration)
                            result?.let {
                                isClose = true
                            }
                        }
                        if (!isClose) {
                            rightClickTag = 1
                            AudioPlayerSingleton.stop()
                            setStatus(STATUS_INIT)
                        }
                        // After publishing, the confirm icon becomes rightRes when one was set,
                        // and cancel and both hints are hidden, so the next confirm tap takes the
                        // tag 2 branch.
                        if (rightRes > 0) {
                            findViewById<ImageView>(R.id.audioIvConfirm).setImageResource(rightRes)
                        }
                        findViewById<ImageView>(R.id.audioIvCancel).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.audio_record_retry_tv)
                            .setViewVisibility(false)
                        findViewById<TextView>(R.id.audio_record_send_tv)
                            .setViewVisibility(false)

                    }
                }
                // Tag 2 only forwards the tap. The state is left as it is until the owner calls
                // deleteAudioRecord.
                2 -> {
                    audioDeleteClick?.invoke()
                }
            }
        }

        onAudioPlayerListener = (object : VoicePlayListener {
            override fun onPlayStart(filePath: String) {
                setStatus(STATUS_LISTENING)
            }

            @SuppressLint("SetTextI18n")
            override fun onPlayEnd(filePath: String, isError: Boolean) {
                if (isError) {
                    ToastUtils3.showToast(context.getString(R.string.audio_play_error))
                }
                // Both a normal end and an error return to STATUS_END, so the same file can be
                // played again.
                setStatus(STATUS_END)
            }

            override fun onPlayComplete(filePath: String, duration: Int) {
                findViewById<TextView>(R.id.audioTvTime).text = "${duration}s"
            }

            override fun onPlayProgress(filePath: String, duration: Int) {
            }
        })

        // Created last so the listener it receives is already built.
        recordManager = AudioRecorder(MIN_DURATION, MAX_DURATION, recordListener)
    }

    /**
     * 中间图标缩放动画
     */
    fun startIvScaleAnimation(endListener: (() -> Unit)? = null) {
        val scaleAnim = ScaleAnimation(
            1f,
            scale,
            1f,
            scale,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnim.duration = 500
        // fillAfter false together with clearAnimation in onAnimationEnd leaves the icon at its
        // normal size once the pulse is done.
        scaleAnim.fillAfter = false
        findViewById<ImageView>(R.id.audioIvRecordingCenter).startAnimation(scaleAnim)
        scaleAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // The caller's action, here the switch to STATUS_END, runs before the animation is
                // cleared.
                endListener?.invoke()
                findViewById<ImageView>(R.id.audioIvRecordingCenter).clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }

    /**
     * 开始或结束矩形动画
     *
     * @param start 是否开始动画
     */
    private fun startWaveAnimation(start: Boolean) {
        // Each start builds a new pulse that scales from 1 to 0.8 and back over 1000 ms per leg,
        // repeating until clearAnimation stops it.
        if (start) {
            //矩形动画
            waveScaleAnimation =
                ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
            waveScaleAnimation?.duration = 1000
            waveScaleAnimation?.fillAfter = false
            waveScaleAnimation?.repeatCount = Animation.INFINITE
            waveScaleAnimation?.repeatMode = Animation.REVERSE
            findViewById<View>(R.id.audioViewWave).startAnimation(waveScaleAnimation)
        } else {
            findViewById<View>(R.id.audioViewWave).clearAnimation()
        }
    }

    /**
     * 切换音频录制状态  （告诉用户）
     */
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    fun setStatus(it: Int) {
        status = it
        // Listeners are told about the new state before the layout for it is drawn.
        onAudioStatusChanged?.invoke(it)
        when (it) {
            STATUS_INIT -> {
                // Resetting clears the path without deleting the file, so callers that must remove
                // it delete it before calling this.
                endFlag = false
                audioDuration = -1
                audioRecordFilePath = null
                findViewById<TextView>(R.id.audioTvInfo).text = "点击按钮即可录制语音，每次不超过${MAX_DURATION}s"
                findViewById<TextView>(R.id.audioTvTime).text = "0s"
                findViewById<TextView>(R.id.audioTvInfo).background = null
                findViewById<TextView>(R.id.audioTvTime).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.audioIvCancel).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.audioIvConfirm).visibility = View.INVISIBLE
                // The retry and send hints are hidden here only when their tags are 1, the same
                // condition under which STATUS_END shows them.
                if (leftClickTag == 1) {
                    findViewById<TextView>(R.id.audio_record_retry_tv)
                        .setViewVisibility(false)
                }
                if (rightClickTag == 1) {
                    findViewById<TextView>(R.id.audio_record_send_tv)
                        .setViewVisibility(false)
                }
                // In the idle state the wave pulses to invite a tap; recording and finished stop
                // it.
                startWaveAnimation(true)
                findViewById<RelativeLayout>(R.id.audioRlStatusNB).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.audioIvDot).setImageResource(R.drawable.ic_audio_dot)
                findViewById<ImageView>(R.id.audioIvDot).visibility = View.VISIBLE
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).visibility = View.INVISIBLE
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).reset()
                findViewById<RelativeLayout>(R.id.audioRlStatusRecording).visibility =
                    View.INVISIBLE
                findViewById<AudioProgressView>(R.id.audioProgress).cancelProgress()
            }
            STATUS_RECORDING -> {
                startWaveAnimation(false)
                findViewById<RelativeLayout>(R.id.audioRlStatusNB).visibility =
                    View.INVISIBLE
                findViewById<RelativeLayout>(R.id.audioRlStatusRecording).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.audioTvInfo).text = "录音中"
                findViewById<TextView>(R.id.audioTvInfo).background =
                    resources.getDrawable(R.drawable.shape_audio_f2f2f2)
                findViewById<TextView>(R.id.audioTvTime).visibility = View.VISIBLE
                findViewById<AudioProgressView>(R.id.audioProgress).startProgressAnimation()
            }
            STATUS_END -> {
                // endFlag picks between a play icon and a static waveform for the finished layout.
                if (endFlag) {
                    findViewById<TextView>(R.id.audioTvInfo).text = "点击试听"
                    findViewById<ImageView>(R.id.audioIvDot)
                        .setImageResource(R.drawable.icon_audio_sign_play)
                    findViewById<ImageView>(R.id.audioIvDot).visibility = View.VISIBLE
                    findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).visibility = View.INVISIBLE
                } else {
                    findViewById<TextView>(R.id.audioTvInfo).text = "已完成，点击试听"
                    findViewById<ImageView>(R.id.audioIvDot).setImageResource(R.drawable.ic_audio_dot)
                    findViewById<ImageView>(R.id.audioIvDot).visibility = View.INVISIBLE
                    findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).visibility = View.VISIBLE
                }
                // Shows the stored duration, which is the recorder's length or the value set by
                // setAudioRecordFilePath.
                findViewById<TextView>(R.id.audioTvTime).text = "${audioDuration}s"
                findViewById<TextView>(R.id.audioTvInfo).background =
                    resources.getDrawable(R.drawable.shape_audio_f2f2f2)
                findViewById<ImageView>(R.id.audioIvCancel).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.audioIvConfirm).visibility = View.VISIBLE
                if (leftClickTag == 1) {
                    findViewById<TextView>(R.id.audio_record_retry_tv)
                        .text = "点击重录"
                    findViewById<TextView>(R.id.audio_record_retry_tv)
                        .setViewVisibility(true)
                }
                if (rightClickTag == 1) {
                    findViewById<TextView>(R.id.audio_record_send_tv)
                        .text = "点击即可发布哦～"
                    findViewById<TextView>(R.id.audio_record_send_tv)
                        .setViewVisibility(true)
                }
                // Tag 2 is the published state: it hides both hints and cancel, and applies
                // rightRes if one was set.
                if (rightClickTag == 2) {
                    findViewById<TextView>(R.id.audio_record_retry_tv)
                        .setViewVisibility(false)
                    findViewById<TextView>(R.id.audio_record_send_tv)
                        .setViewVisibility(false)
                    findViewById<ImageView>(R.id.audioIvCancel).setViewVisibility(false)
                    if (rightRes > 0) {
                        findViewById<ImageView>(R.id.audioIvConfirm).setImageResource(rightRes)
                    }
                }
                findViewById<RelativeLayout>(R.id.audioRlStatusNB).visibility =
                    View.VISIBLE
                findViewById<RelativeLayout>(R.id.audioRlStatusRecording).visibility =
                    View.INVISIBLE
                findViewById<AudioProgressView>(R.id.audioProgress).cancelProgress()
                startWaveAnimation(false)
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).reset()
            }
            STATUS_LISTENING -> {
                findViewById<TextView>(R.id.audioTvInfo).text = "试听中"
                // With endFlag, the play icon shown in STATUS_END is swapped for the animated
                // waveform while playback runs.
                if (endFlag) {
                    findViewById<ImageView>(R.id.audioIvDot).visibility = View.INVISIBLE
                    findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).visibility = View.VISIBLE
                }
                startWaveAnimation(true)
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).startWave()
            }
        }
    }

    /**
     * 切换音频录制状态
     */
    private fun switchAudioStatus() {
        when (status) {
            STATUS_INIT -> {
                // Recording starts only after all requested permissions are granted. The state
                // moves to STATUS_RECORDING later, when onAudioRecordStart fires.
                if (activity is FragmentActivity){
                    (activity as? FragmentActivity)?.let {
                        PermissionHelper.getInstance().requestRecordAudioPermission(it, object : PermissionHelper.AllGrantedListener {
                            override fun allGranted() {
                                recordManager.restart()
                            }
                        })
                    }
                }else{
                    ToastUtils3.showToast(getContext().getString(R.string.audio_record_error))
                }

            }
            STATUS_RECORDING -> {
                // Stopping does not change the state here; onAudioFinish then moves to STATUS_END
                // or back to STATUS_INIT.
                recordManager.stopRecording()
            }
            STATUS_END -> {
                audioRecordFilePath?.let {
                    // STATUS_LISTENING is set by onPlayStart, not here, so a play that never
                    // starts leaves the view in STATUS_END.
                    AudioPlayerSingleton.play(
                        it, audioDuration, onAudioPlayerListener)
                }
            }
            STATUS_LISTENING -> {
                // The view is set back to STATUS_END directly, because stopping is not relied on
                // to call onPlayEnd.
                AudioPlayerSingleton.stop()
                setStatus(STATUS_END)
            }
        }
    }

    /**
     * 外部删除录音，恢复初始状态
     */
    fun deleteAudioRecord() {
        // Unlike cancel, this stops playback but keeps the file on disk. It restores the default
        // confirm icon and tag 1, so the next recording can be published again.
        audioRecordFilePath?.let {
            AudioPlayerSingleton.stop()
        }
        findViewById<ImageView>(R.id.audioIvConfirm).setImageResource(R.drawable.ic_audio_confirm)
        rightClickTag = 1
        setStatus(STATUS_INIT)
    }

    /**
     * 释放资源
     */
    fun releaseAudioRecorder() {
        // Deletes any file still held, then frees the recorder before the final reset.
        audioRecordFilePath?.let {
            AudioPlayerSingleton.stop()
            recordManager.deleteFile(it)
        }
        recordManager.releaseRecorder() // 释放录音资源
        setStatus(STATUS_INIT)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching the view always releases the recorder, so a view that is detached and
        // reattached needs a new recorder setup.
        releaseAudioRecorder()
    }

    /**
     * 这里面写录音文件的地址
     */
    fun setAudioRecordFilePath(audioRecordFilePath: String, audioTime: String?) {
        // Only stores the values; the layout is not redrawn until setStatus is called, and any
        // later setStatus(STATUS_INIT) clears them.
        isFormHttp = true
        this.audioRecordFilePath = audioRecordFilePath
        if (audioTime != null && !TextUtils.isEmpty(audioTime)) {
            audioDuration = audioTime.toInt()
        }
    }

    fun stopWave() {
        // Stops the waveform without changing status.
        findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).reset()
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setEndFlag(endFlag: Boolean) {
        // Read by setStatus in STATUS_INIT, STATUS_END and STATUS_LISTENING, so set it before
        // those states are drawn.
        this.endFlag = endFlag
    }

    fun setLeftClickTag(tag: Int) {
        leftClickTag = tag
    }

    fun setRightClickTag(tag: Int) {
        // Picks the confirm branch: 0 delivers and resets, 1 publishes and locks, and 2 forwards
        // the tap to audioDeleteClick.
        rightClickTag = tag
    }

    /**
     * 设置左边按钮背景
     */
    fun setLeftImageSrc(drawable: Int) {
        findViewById<ImageView>(R.id.audioIvCancel).setImageResource(drawable)
    }

    /**
     * 设置右边按钮背景
     */
    fun setRightImageSrc(drawable: Int) {
        // Only stored here. It is applied on publish or in STATUS_END with tag 2, and 0 keeps the
        // current icon.
        rightRes = drawable
    }

}
