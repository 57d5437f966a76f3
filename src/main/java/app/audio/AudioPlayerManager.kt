/*
 * Plays one audio URI through a MediaPlayer owned by each instance, built from an activity
 * context. It stops the shared AudioPlayerSingleton whenever playback starts or resumes, so only
 * one source sounds. The prepared callback starts playback and a 500 ms countdown that reports
 * remaining whole seconds to VoicePlayListener. Completion and errors both go through
 * handleFinish, which clears the timers and reports the end. Pause, resume and toggle share the
 * playing flag (exposed as isPaused) and the disposables set, which is cleared whenever the
 * countdown must stop. playFromActivity calls release first, so a second call replaces the
 * previous player.
 */
package app.audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import androidx.activity.ComponentActivity
import app.util.LogUtil
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

class AudioPlayerManager {

    // 播放相关
    private var path: String? = null

    private var duration: Int = 0

    private var playing = false

    private var currentPosition = 0

    private var lastPosition = -1

    private var listener: VoicePlayListener? = null

    private var player: MediaPlayer? = null

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val isPlaying
        get() = player?.isPlaying ?: false

    val isPaused
        get() = playing

    /**
     * 播放
     * @param path 路径
     * @param duration 总时长
     * @param listener[VoicePlayListener] 播放回调
     */
    fun playFromActivity(activity: ComponentActivity?, path: String, duration: Int, listener: VoicePlayListener? = null) {
        // A null activity returns before any field changes, so an existing player keeps going.
        val context: Context = activity ?: return
        this.path = path
        this.duration = duration
        this.listener = listener
        // Frees the previous player and its timers before the new one is built, so two players
        // never coexist in one instance.
        release()
        player = MediaPlayer()
        player?.reset()
        player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player?.setDataSource(context, Uri.parse(path))
        // 设置播放完成监听器
        player?.setOnCompletionListener {
            handleFinish(false)
        }
        // 设置错误监听器
        player?.setOnErrorListener { mp, what, extra ->
            LogUtil.logDebugTagged(AudioRecorder.TAG, "error : $what , $extra")
            handleFinish(true)
            // Returning true marks the error as handled, so MediaPlayer does not also invoke the
            // completion listener.
            return@setOnErrorListener true
        }
        // 设置音量
        player?.setVolume(1f, 1f)
        player?.isLooping = false
        player?.setOnPreparedListener {
            LogUtil.logDebug("setOnPreparedListener position ${player?.duration}")
            this.path?.let { listener?.onPlayStart(it) }
            // The countdown length is the caller's duration in seconds, not the prepared player's
            // own duration.
            startProgressTimer(duration)
            playing = false
            AudioPlayerSingleton.stop()
            player?.start()
        }
        // 开启异步准备
        player?.prepareAsync()
    }

    private fun startProgressTimer(duration: Int) {
        if (duration <= 0) {
            return
        }
        // Example: duration 3 gives 3000 ms, and the ticks report 2, 2, 1, 1, 0, 0. After that
        // remaining is negative and nothing more is reported, though the interval keeps running
        // until the disposables are cleared.
        var remaining = duration * 1000L
        // Ticks are generated on the io scheduler but delivered on the main thread, so listener
        // callbacks run there.
        val disposable = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
            remaining -= 500
            if (remaining >= 0) {
                path?.let {
                    // currentPosition keeps the last remaining seconds, which resume uses as the
                    // new countdown length.
                    currentPosition = (remaining / 1000).toInt()
                    listener?.onPlayComplete(it, currentPosition)
                }
            }
        }
        disposables.add(disposable)
    }

    private fun handleFinish(error: Boolean) {
        // A null path means nothing was started, so no end callback is sent.
        path?.let {
            resetState()
            listener?.onPlayEnd(it, error)
        }
    }

    private fun resetState() {
        disposables.clear()
        playing = false
        currentPosition = 0
        lastPosition = -1
        // Before the end callback, the listener is told that progress equals the full duration.
        path?.let { listener?.onPlayProgress(it, duration) }
        playing = false
    }

    /**
     * 释放 MediaPlayer 对象
     */
    fun release() {
        player?.run {
            // Only looping players are stopped first; this class sets isLooping false, so its
            // players go straight to release().
            if (isLooping) {
                stop()
            }
            release()
        }
        disposables.clear()
        player = null
    }

    /**
     * 暂停播放
     */
    fun pause() {
        player?.run {
            if (isPlaying) {
                playing = true
                lastPosition = player?.currentPosition ?: -1
                player?.pause()
            }
        }
        // The countdown is cleared even when nothing was playing.
        disposables.clear()
    }

    /**
     * 恢复播放
     */
    fun resume() {
        AudioPlayerSingleton.stop()
        playing = false
        // The countdown restarts from the remaining seconds saved by the last tick. When
        // currentPosition is 0, no timer starts and playback resumes silently to the listener.
        if (player != null && currentPosition > 0) {
            startProgressTimer(currentPosition)
        }
        player?.start()
    }

    /**
     * 切换播放暂停状态
     */
    fun togglePlayPause() {
        try {
            if (player?.isPlaying == true) {
                playing = true
                player?.pause()
                disposables.clear()
            }
            else {
                AudioPlayerSingleton.stop()
                disposables.clear()
                player?.start()
                // This branch restarts the countdown from the full duration, unlike resume, which
                // continues from the remaining seconds.
                startProgressTimer(duration)
            }
        } catch (e: Exception) {
            // Any exception from pause or start ends playback and reports it as an error.
            handleFinish(true)
        }
    }
}
