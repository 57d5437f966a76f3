/*
 * Process-wide player for one audio path at a time, built from a plain path string, with listener
 * objects that call back into the singleton's own fields. play ignores a repeat of the current
 * path. Otherwise stop() tears down the previous player, whose listener gets onPlayEnd, before the
 * new one prepares asynchronously. On prepare, playback starts, a 500 ms countdown begins and
 * "action_audio_play_start" is broadcast through EventManager. Completion and errors route to
 * handleFinish. AudioPlayerManager calls stop() to silence this player before playing its own.
 */
package app.audio

import android.media.MediaPlayer
import android.text.TextUtils
import app.event.EventManager
import app.util.LogUtil
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import io.reactivex.Observable

object AudioPlayerSingleton {
    private var path: String? = null
    private var duration: Int = 0
    private var listener: VoicePlayListener? = null
    private var player: MediaPlayer? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * 播放或者停止
     * @param path 路径
     * @param duration 总时长
     * @param listener [VoicePlayListener] 播放回调
     */
    fun playOrStop(path: String, duration: Int, listener: VoicePlayListener? = null) {
        // TextUtils.equals treats two nulls as equal. The same path toggles playback off, and a
        // different path switches to it.
        if (TextUtils.equals(this.path, path)) {
            stop()
        }
        else {
            play(path, duration, listener)
        }
    }

    /**
     * 播放
     * @param path 路径
     * @param duration 总时长
     * @param listener [VoicePlayListener] 播放回调
     */
    fun play(path: String, duration: Int, listener: VoicePlayListener? = null) {
        // If the same path is already loaded, the call returns without restarting.
        if (TextUtils.equals(this.path, path)) {
            return
        }
        try {
            // stop() runs before the new fields are set, so the old listener receives onPlayEnd
            // for the old path.
            stop()
            this.path = path
            this.duration = duration
            this.listener = listener
            player = MediaPlayer()
            player?.setDataSource(path)
            // 设置播放完成监听器
            player?.setOnCompletionListener(CompletionListener)
            // 设置错误监听器
            player?.setOnErrorListener(ErrorListener)
            // 设置音量
            player?.setVolume(1f, 1f)
            player?.setLooping(false)
            player?.setOnPreparedListener(PreparedListener(listener, duration))
            // 开启异步加载
            player?.prepareAsync()
        } catch (e: Exception) {
            LogUtil.logDebugTagged(AudioRecorder.TAG, e.message)
            // A setup failure reports an error end and clears the path, listener and player.
            handleFinish(true)
        }
    }

    /**
     * Path and listener are read from the singleton on each tick, so after stop() clears them the
     * ticks report nothing.
     */
    private class ProgressConsumer(val ref: Ref.LongRef) : io.reactivex.functions.Consumer<Long> {

        override fun accept(t: Long) {
            // Example: duration 2 gives 2000 ms, and the ticks report 1, 1, 0, 0; later ticks fall
            // below zero and stay silent.
            ref.element -= 500
            if (ref.element >= 0) {
                path?.let { listener?.onPlayComplete(it, (ref.element / 1000).toInt()) }
            }
        }
    }

    private object CompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer?) {
            handleFinish(false)
        }
    }

    private object ErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            LogUtil.logDebugTagged(AudioRecorder.TAG, "error : $what , $extra")
            handleFinish(true)
            return true
        }
    }

    /**
     * Listener and duration are captured at play time, while path and player are read live when
     * preparation finishes.
     */
    private class PreparedListener(private val listener: VoicePlayListener?, private val duration: Int) : MediaPlayer.OnPreparedListener {

        override fun onPrepared(mp: MediaPlayer?) {
            path?.let { listener?.onPlayStart(it) }
            startProgressTimer(duration)
            player?.start()
            // The broadcast goes out only after start has been called.
            EventManager.getInstance().sendAction("action_audio_play_start")
        }
    }

    private fun startProgressTimer(duration: Int) {
        if (duration <= 0) {
            return
        }
        val remaining = Ref.LongRef().apply { element = duration * 1000L }
        val disposable = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ProgressConsumer(remaining))
        disposables.add(disposable)
    }

    /**
     * The listener is cleared before stop(), so the listener gets a single end call.
     */
    private fun handleFinish(error: Boolean) {
        path?.let {
            listener?.onPlayEnd(it, error)
        }
        listener = null
        stop()
    }

    /**
     * 停止播放
     */
    fun stop() {
        path?.let {
            listener?.onPlayEnd(it, false)
        }
        path = null
        listener = null
        player?.run {
            // Detaching the callbacks first keeps a late completion or error from this player from
            // reaching handleFinish after teardown.
            setOnCompletionListener(null)
            setOnErrorListener(null)
            try {
                // MediaPlayer.stop throws IllegalStateException in states that cannot stop, such
                // as while still preparing. The exception is logged and release still runs.
                stop()
            } catch (e: IllegalStateException) {
                LogUtil.logDebugTagged(AudioRecorder.TAG, e.message)
            }
            release()
        }
        player = null

        // clear() cancels the timers but keeps the composite usable for the next play.
        disposables.clear()
    }
}
