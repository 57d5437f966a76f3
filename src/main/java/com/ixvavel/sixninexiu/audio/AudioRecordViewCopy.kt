/*
 * A tap-driven voice recording widget that moves through four states: idle, recording, finished
 * and listening. Taps on the centre area go to switchAudioStatus, which, depending on the current
 * status, asks for audio permission and restarts the AudioRecorder, stops recording, starts
 * playback through AudioPlayerSingleton, or stops playback. Recorder and player callbacks then
 * call setStatus, which stores the status, notifies onAudioStatusChanged and rearranges the views
 * and animations. The file path and duration of the finished recording are kept in fields that
 * confirm passes to audioComplete and that cancel, release and detach use to delete the file.
 */
package com.ixvavel.sixninexiu.audio

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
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
import app.util.ToastUtils3 as ToastUtil3
import com.ixvavel.sixninexiu.R
import com.tencent.qcloud.tim.uikit.utils.PermissionManager

class AudioRecordViewCopy @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both listeners are assigned in init before recordManager is built, because the recorder is
     * constructed with recordListener.
     */
    private val recordListener: AudioRecordListener
    private val onAudioPlayerListener: VoicePlayListener
    /**
     * Set only by an effective onAudioFinish and cleared by setStatus(STATUS_INIT), so a non-null
     * value means a kept recording file exists.
     */
    private var audioRecordFilePath: String? = null
    /**
     * -1 means there is no recording, and confirm rejects any value of 0 or less.
     */
    private var audioDuration: Int = -1
    /**
     * Assigned at the end of init, before any click handler can run.
     */
    private lateinit var recordManager: AudioRecorder
    /**
     * Holds one of the four STATUS_ constants and is written only by setStatus.
     */
    private var status: Int = STATUS_INIT
    private var waveScaleAnimation: ScaleAnimation? = null
    /**
     * Must be a FragmentActivity for the permission request in switchAudioStatus to run.
     */
    private var activity: Activity? = null
    /**
     * Called with each new status before the views are rearranged.
     */
    var onAudioStatusChanged: ((Int) -> Unit)? = null
    /**
     * End scale factor on both axes for the centre image animation in startIvScaleAnimation.
     */
    val scale = 2.2941177f
    var audioComplete: ((audioFilePath: String, audioDuration: Int) -> Unit)? = null
    /**
     * JvmName keeps this method apart on the JVM from the property's generated setter, which has
     * the same name and parameter type.
     */
    @JvmName("setAudioCompleteBlock")
    fun setAudioComplete(audioComplete: (audioFilePath: String, audioDuration: Int) -> Unit) {
        this.audioComplete = audioComplete
    }

    companion object {
        const val Tag = "AudioRecordViewCopy >> "
        const val STATUS_INIT = 0 //初始化 点击开始录制
        const val STATUS_RECORDING = 1 //正在录制 点击停止录制
        const val STATUS_END = 2 //暂停录制 点击播放试听
        const val STATUS_LISTENING = 3 //试听中 点击暂停
        const val MIN_DURATION = 3 //最小录制时间
        const val MAX_DURATION = 30 //最大录制时间
    }


    init {
        // Inflates into this layout, so every findViewById below resolves ids from
        // view_audio_record_copy.
        LayoutInflater.from(context).inflate(R.layout.view_audio_record_copy, this)
        val audioRlStatusChange = findViewById<RelativeLayout>(R.id.audioRlStatusChange)
        val audioIvCancel = findViewById<ImageView>(R.id.audioIvCancel)
        val audioIvConfirm = findViewById<ImageView>(R.id.audioIvConfirm)
        audioRlStatusChange.setOnClickListener {
            switchAudioStatus()
        }
        // Cancel stops playback and deletes the file only when a recording is kept, then resets.
        // The reset also clears the path and duration.
        audioIvCancel.setOnClickListener {
            audioRecordFilePath?.run {
                AudioPlayerSingleton.stop()
                recordManager.deleteFile(this)
            }
            setStatus(STATUS_INIT)
        }
        // Confirm does not reset the state. It stops playback whether or not the recording was
        // accepted.
        audioIvConfirm.setOnClickListener {
            Logger.logDebugTagged(
                Tag, audioRecordFilePath ?: "file is null"
            )
            // For example, a path with audioDuration -1 after a reset shows the error toast, and
            // audioComplete is not called.
            if (audioRecordFilePath.isNullOrEmpty() || audioDuration <= 0) {
                ToastUtil3.show("录音文件出错")
            } else {
                audioRecordFilePath?.let { file ->
                    audioComplete?.invoke(file, audioDuration)
                }
            }
            AudioPlayerSingleton.stop()
        }
        recordListener = object : AudioRecordListener {
            override fun onAudioRecordStart() {
                // Only moves from idle, so a start callback that arrives in any other state is
                // ignored.
                if (status == STATUS_INIT) {
                    setStatus(STATUS_RECORDING)
                }
            }

            override fun onAudioProgress(duration: Int) {
                if (status == STATUS_RECORDING) {
                    val audioTvTime = findViewById<TextView>(R.id.audioTvTime)
                    audioTvTime.text = "${duration}s"

                }
            }

            // An ineffective result returns to idle with the too-short toast. The fields are
            // stored before setStatus(STATUS_END) runs so the finished state can show the
            // duration, and that state is applied only after the 500 ms centre animation ends.
            override fun onAudioFinish(
                effective: Boolean, audioFilePath: String?, duration: Int
            ) {
                if (!effective) {
                    setStatus(STATUS_INIT)
                    ToastUtil3.show(context.getString(R.string.audio_record_time_short))
                } else {
                    audioDuration = duration
                    audioRecordFilePath = audioFilePath
                    startIvScaleAnimation {
                        setStatus(STATUS_END)
                    }

                }
            }

            override fun onAudioInitFailed(msg: String) {
                // A failed initialisation returns to idle without a message.
                setStatus(STATUS_INIT)
            }
        }
        onAudioPlayerListener = object : VoicePlayListener {
            override fun onPlayStart(audioUrl: String) {
                setStatus(STATUS_LISTENING)
            }

            @SuppressLint("SetTextI18n")
            override fun onPlayEnd(audioUrl: String, isError: Boolean) {
                if (isError) {
                    ToastUtil3.show(context.getString(R.string.audio_play_error))
                }
                setStatus(STATUS_END)
            }

            override fun onPlayProgress(audioUrl: String, duration: Int) {

            }

            // Writes the duration reported by the player into the time text.
            override fun onPlayComplete(audioUrl: String, duration: Int) {
                val audioTvTime = findViewById<TextView>(R.id.audioTvTime)
                audioTvTime.text = "${duration}s"
            }

        }
        recordManager = AudioRecorder(MIN_DURATION, MAX_DURATION, recordListener)
    }

    /**
     * Grows the centre image from 1 to scale about its centre over 500 ms. Because fillAfter is
     * false it springs back, and the optional callback runs when the animation ends, after which
     * the animation is cleared.
     */
    fun startIvScaleAnimation(b: (() -> Unit)? = null) {
        val animationSet = ScaleAnimation(
            1.0f, scale, 1.0f, scale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )
        animationSet.duration = 500
        animationSet.fillAfter = false
        this.findViewById<ImageView>(R.id.audioIvRecordingCenter).startAnimation(animationSet)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                b?.invoke()
                this@AudioRecordViewCopy.findViewById<ImageView>(R.id.audioIvRecordingCenter)
                    .clearAnimation()
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

        })
    }

    /**
     * true builds a new pulse that scales the wave view from 1.0 to 0.8 about its centre,
     * reversing every 1000 ms forever. false clears whatever animation the view has.
     */
    private fun startWaveAnimation(isStart: Boolean) {
        if (isStart) {
            this.waveScaleAnimation = ScaleAnimation(
                1.0f, 0.8f, 1.0f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
            )
            waveScaleAnimation?.duration = 1000
            waveScaleAnimation?.fillAfter = false
            waveScaleAnimation?.repeatCount = Animation.INFINITE
            waveScaleAnimation?.repeatMode = Animation.REVERSE
            this.findViewById<View>(R.id.audioViewWave).startAnimation(this.waveScaleAnimation)
        } else {
            this.findViewById<View>(R.id.audioViewWave).clearAnimation()
        }
    }

    /**
     * Each tap only starts an action. The resulting state change comes from the recorder or player
     * callbacks, except when stopping playback.
     */
    private fun switchAudioStatus() {
        when (status) {
            STATUS_INIT -> {
                // A null activity also fails this check, so recording is refused and the status
                // stays idle.
                if (activity !is FragmentActivity) {
                    ToastUtil3.show(context.getString(R.string.audio_record_error))
                    return
                }
                (activity as? FragmentActivity)?.let { activity ->
                    PermissionManager.create().showAudio(activity, object : PermissionManager.AllGrantedCallBack {
                        override fun allGranted() {
                            recordManager.restart()
                        }
                    })
                }
            }

            STATUS_RECORDING -> {
                // The outcome arrives through onAudioFinish.
                recordManager.stopRecording()
            }

            STATUS_END -> {
                // Does nothing when no recording is kept. On success, onPlayStart moves the widget
                // to listening.
                audioRecordFilePath?.let { path ->
                    AudioPlayerSingleton.play(path, audioDuration, onAudioPlayerListener)
                }
            }

            STATUS_LISTENING -> {
                // Stopping does not wait for a player callback, so the finished state is set
                // directly here.
                AudioPlayerSingleton.stop()
                setStatus(STATUS_END)
            }
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching deletes any kept recording and releases the recorder, so a recording that was
        // not confirmed does not survive the view.
        releaseAudioRecorder()
    }

    /**
     * Public so the host can also discard the recording and free the recorder before detach.
     */
    fun releaseAudioRecorder() {
        audioRecordFilePath?.run {
            AudioPlayerSingleton.stop()
            recordManager.deleteFile(this)
        }
        recordManager.releaseRecorder()
        setStatus(STATUS_INIT)
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun setStatus(status: Int) {
        // The field is stored and listeners are notified before the view updates below.
        this@AudioRecordViewCopy.status = status
        this@AudioRecordViewCopy.onAudioStatusChanged?.invoke(status)
        when (status) {
            STATUS_INIT -> {
                this.audioDuration = -1
                this.audioRecordFilePath = null
                val audioTvInfoBot = findViewById<TextView>(R.id.audioTvInfoBot)
                // This hint hard-codes 30 instead of reading MAX_DURATION, so both must change
                // together.
                audioTvInfoBot.text = "最长可录制30s语音消息"
                val audioTvInfo = findViewById<TextView>(R.id.audioTvInfo)
                audioTvInfo.text = "点击录制"
                val audioTvTime = findViewById<TextView>(R.id.audioTvTime)
                audioTvTime.visibility = View.INVISIBLE
                audioTvTime.text = "0s"
                val audioIvCancel = findViewById<ImageView>(R.id.audioIvCancel)
                audioIvCancel.visibility = View.INVISIBLE
                val audioIvConfirm = findViewById<ImageView>(R.id.audioIvConfirm)
                audioIvConfirm.visibility = View.INVISIBLE
                // The idle screen pulses the wave view while waiting for a tap.
                startWaveAnimation(true)
                val audioRlStatusNB = findViewById<RelativeLayout>(R.id.audioRlStatusNB)
                audioRlStatusNB.visibility = View.VISIBLE
                val audioIvDot = findViewById<ImageView>(R.id.audioIvDot)
                audioIvDot.visibility = View.VISIBLE
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).visibility = View.INVISIBLE
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).reset()
                findViewById<RelativeLayout>(R.id.audioRlStatusRecording).visibility = View.INVISIBLE
                findViewById<AudioProgressView>(R.id.audioProgress).cancelProgress()
            }

            STATUS_RECORDING -> {
                // Recording stops the pulse and shows the progress view instead.
                startWaveAnimation(false)
                findViewById<RelativeLayout>(R.id.audioRlStatusNB).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.audioRlStatusRecording).visibility = View.VISIBLE
                findViewById<TextView>(R.id.audioTvInfo).text = "录制中..."
                findViewById<TextView>(R.id.audioTvTime).visibility = View.VISIBLE
                findViewById<AudioProgressView>(R.id.audioProgress).startProgressAnimation()
            }

            STATUS_END -> {
                findViewById<TextView>(R.id.audioTvInfo).text = "已完成"
                findViewById<TextView>(R.id.audioTvInfoBot).text = "点击试听"
                // Uses the duration stored by onAudioFinish. For example, 12 shows "12s".
                findViewById<TextView>(R.id.audioTvTime).text = "${audioDuration}s"
                findViewById<ImageView>(R.id.audioIvCancel).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.audioIvConfirm).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.audioRlStatusNB).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.audioIvDot).visibility = View.INVISIBLE
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.audioRlStatusRecording).visibility =
                    View.INVISIBLE
                findViewById<AudioProgressView>(R.id.audioProgress).cancelProgress()
                startWaveAnimation(false)
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).reset()
            }

            STATUS_LISTENING -> {
                findViewById<TextView>(R.id.audioTvInfoBot).text = "试听中..."
                // Listening restarts the pulse and the voice wave. The finished state stops and
                // resets both.
                startWaveAnimation(true)
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).startWave()
            }

        }
    }
}
