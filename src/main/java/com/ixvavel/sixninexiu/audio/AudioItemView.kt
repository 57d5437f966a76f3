/*
 * Shows one recorded voice clip as a rounded, gradient-filled bubble with its length in seconds, a
 * listen label and a delete icon. A caller first supplies the file path and length through
 * setAudioItemSource. Tapping the bubble then either goes to onStartPlayClick or plays the clip
 * through the shared AudioPlayerSingleton, whose listener callbacks drive the wave view, the time
 * text and audioPlayStatus.
 */
package com.ixvavel.sixninexiu.audio

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.audio.AudioPlayerSingleton
import app.audio.AudioRecorder
import app.audio.VoicePlayListener
import app.data.Analytics
import app.util.ToastUtil2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import kotlinx.android.synthetic.main.view_audio_item.view.*
import kotlin.jvm.JvmOverloads

@SuppressLint("Recycle")
class AudioItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called after the delete icon's tap has already run deleteAudio, so playback is stopped and
     * the file removed by then.
     */
    var onAudioDel: (() -> Unit)? = null
    /**
     * When set, a tap on the bubble calls only this and skips startPlay; see the null check in the
     * click listener.
     */
    var onStartPlayClick: (() -> Unit)? = null
    private val audioRecordManager = AudioRecorder()
    /**
     * Null until setAudioItemSource runs and again after deleteAudio; while null, startPlay and
     * deleteAudio do nothing.
     */
    private var path: String? = null
    private var duration: Int = 0
    var audioPlayStatus: ((Boolean) -> Unit)? = null
    var isDynamic = true

    init {
        LayoutInflater.from(context).inflate(R.layout.view_audio_item, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioItemView)
        // Attributes are read by position in the AudioItemView styleable array. The delete icon
        // and listen label default to visible, and both gradient ends default to the same color,
        // which gives a solid fill.
        val delImg = typedArray.getBoolean(2, true)
        val listenText = typedArray.getBoolean(3, true)
        val startColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.color_ff567b))
        val endColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.color_ff567b))
        val defaultRound = context.dpIntToPx(23)
        // The radius defaults to 23 dp and is applied to three corners only; the top-left corner
        // keeps the delegate's own setting.
        val r = typedArray.getDimensionPixelSize(4, defaultRound)

        // Must come after every read, because the array is invalid once recycled.
        typedArray.recycle()

        tvAudioListen.setVisibleOrHidden(listenText)
        ivAudioDel.setVisibleOrHidden(delImg)

        itemAudioContainer.delegate.apply {
            this.cornerRadiusTR = r
            this.cornerRadiusBL = r
            this.cornerRadiusBR = r
            this.setGradientColors(startColor, endColor)
        }

        //播放
        itemAudioContainer.setOnClickListener {
            // invoke returns Unit when a callback exists and null only when none is set, so the
            // built-in playback runs only when there is no callback.
            val invoke = onStartPlayClick?.invoke()
            if (invoke == null) {
                startPlay()
            }
        }

        //删除
        ivAudioDel.setOnClickListener {
            deleteAudio()
            onAudioDel?.invoke()
        }
    }

    fun setAudioItemSource(path: String, duration: Int) {
        this.duration = duration
        // The length is shown as seconds followed by a double quote, so 12 becomes 12".
        tvAudioTime.text = "${duration}\""
        this.path = path
    }

    fun deleteAudio() {
        duration = 0
        path?.let {
            // The shared player is stopped before the file is removed.
            AudioPlayerSingleton.stop()
            audioRecordManager.deleteFile(it)
        }
        path = null
    }

    fun reset() {
        audioWaveView.reset()
        tvAudioTime.text = "${duration}\""
    }

    fun startPlay() {
        path?.let {
            Analytics.onEventGlobal("999102")
            // Passes this view's listener so that the player's callbacks update this item.
            AudioPlayerSingleton.playOrStop(it, duration, onAudioPlayerListener)
        }
    }

    fun setIsDynamic(isDynamic: Boolean) {
        this.isDynamic = isDynamic
    }


    private val onAudioPlayerListener = object : VoicePlayListener {
        override fun onPlayStart(path: String) {
            audioPlayStatus?.invoke(true)
            audioWaveView.startWave()
        }

        // Returns the item to its idle state: the wave is reset and the time text goes back to the
        // stored duration.
        override fun onPlayEnd(path: String, isError: Boolean) {
            audioPlayStatus?.invoke(false)
            if (isError){
                ToastUtil2.show(context.getString(R.string.audio_play_error))
            }
            audioWaveView.reset()
            tvAudioTime.text = "${duration}\""
            tvAudioListen.text = "点击试听"
        }

        override fun onPlayProgress(path: String, duration: Int) {

        }

        // Shows the duration reported by the player rather than the stored one.
        override fun onPlayComplete(path: String, duration: Int) {
            tvAudioTime.text = "${duration}\""
            tvAudioListen.text = "正在试听"
        }

    }

    companion object {
        const val Tag = "AudioItemView >>"
    }
}
