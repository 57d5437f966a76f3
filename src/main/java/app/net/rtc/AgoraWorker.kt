package app.net.rtc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import app.banner.AppPreferences
import app.core.AppGlobals
import app.crypto.AesCipher
import app.json.parseJson
import app.util.Logger
import com.ixvavel.sixninexiu.bean.ThirdAppConfig
import com.tencent.bugly.crashreport.CrashReport
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import java.util.concurrent.CountDownLatch

/**
 * The anchor push's engine thread: owns the Agora engine, created on this thread with the video
 * app id from the stored app configuration, and the channel state the push code shares. Engine
 * calls made through the worker run on its thread in the order they were made.
 *
 * start() then waitUntilReady() before use; release() leaves the channel and ends the thread.
 */
class AgoraWorker(context: Context?) {

    companion object {
        private const val TAG = "AgoraWorker"

        /** Reports an engine problem (for example a permission error) to the crash service. */
        @JvmStatic
        fun reportError(params: Map<*, *>?) {
            try {
                Logger.logPrint(TAG, "reportError $params")
                CrashReport.postCatchedException(Exception("声网异常 e=$params"))
            } catch (e: Exception) {
            }
        }
    }

    private val appContext: Context = (context ?: AppGlobals.appContext).applicationContext
    private val ready = CountDownLatch(1)
    private val state = ChannelState()
    private val dispatcher = EngineEventDispatcher()
    private var handler: Handler? = null
    private var engine: RtcEngine? = null

    @Volatile
    private var joined = false

    /** The engine thread; getState() here is the channel state, so the worker owns its thread. */
    private val thread = object : Thread("AgoraWorker") {
        override fun run() {
            Looper.prepare()
            handler = Handler(Looper.myLooper()!!)
            engine = createEngine()
            ready.countDown()
            Looper.loop()
        }
    }

    /** Starts the engine thread. */
    fun start() = thread.start()

    private fun videoAppId(): String {
        val stored = AppPreferences.getInstance().getThirdAppConfig()
        if (!TextUtils.isEmpty(stored)) {
            val value = AesCipher.decryptAes(stored)
            if (!TextUtils.isEmpty(value)) {
                val appId = parseJson(value, ThirdAppConfig::class.java)?.live_info?.agora_video_appid
                if (!appId.isNullOrEmpty()) return appId
            }
        }
        return "YOUR_AGORA_APP_ID"
    }

    private fun createEngine(): RtcEngine? = try {
        RtcEngine.create(appContext, videoAppId(), dispatcher)
    } catch (e: Exception) {
        Logger.logPrint(TAG, "Agora init fail ${e.message}")
        null
    }

    /** Blocks until the engine thread has created the engine (or failed to). */
    fun waitUntilReady() {
        try {
            ready.await()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }

    private fun post(task: (RtcEngine) -> Unit) {
        val h = handler ?: return
        h.post { engine?.let(task) }
    }

    fun getState(): ChannelState = state

    fun getEventDispatcher(): EngineEventDispatcher = dispatcher

    fun getEngine(): RtcEngine? = engine

    fun isJoined(): Boolean = joined

    fun setJoined(joined: Boolean) {
        this.joined = joined
    }

    /**
     * Live-broadcast profile; with publishing the anchor is a broadcaster sending video encoded
     * with config at bitrate, otherwise an audience member.
     */
    fun configEngine2(role: Int, config: VideoEncoderConfiguration, publishEnabled: Boolean, bitrate: Int) = post { rtc ->
        rtc.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        rtc.setClientRole(if (publishEnabled) role else Constants.CLIENT_ROLE_AUDIENCE)
        rtc.enableVideo()
        config.bitrate = bitrate
        rtc.setVideoEncoderConfiguration(config)
    }

    fun setVideoEncoderConfig(config: VideoEncoderConfiguration) = post { rtc ->
        rtc.setVideoEncoderConfiguration(config)
    }

    /** Joins channel as uid. */
    fun joinChannel2(channel: String, uid: Int) = post { rtc ->
        rtc.joinChannel(null, channel, "", uid)
    }

    fun leaveChannel2(channel: String) = post { rtc ->
        Logger.logPrint(TAG, "leaveChannel $channel")
        rtc.leaveChannel()
        joined = false
    }

    /** Renders the local camera into view under uid; a null view unbinds it. */
    fun setLocalVideo(view: View?, uid: Int) = post { rtc ->
        rtc.setupLocalVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    /** Renders remote user uid into view; a null view unbinds it. */
    fun setRemoteVideo(view: View?, uid: Int) = post { rtc ->
        rtc.setupRemoteVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    fun muteRemoteAudio(uid: Int, muted: Boolean) = post { rtc ->
        rtc.muteRemoteAudioStream(uid, muted)
    }

    fun muteLocalAudio(muted: Boolean) = post { rtc ->
        rtc.muteLocalAudioStream(muted)
    }

    /** Leaves the channel and ends the engine thread; the engine itself is destroyed by its owner. */
    fun release() {
        val h = handler ?: return
        h.post {
            if (joined) {
                engine?.leaveChannel()
                joined = false
            }
            engine = null
            Looper.myLooper()?.quit()
        }
    }
}
