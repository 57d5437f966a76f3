/*
 * Plays a room's live stream, plus an optional second PK stream, inside the floating window that
 * FloatingWindowHelper manages. onStreamChanged builds a horizontal container sized from the
 * config, adds the player views to cardView and installs a listener; the listener's errors call
 * retryPlay, and onReady starts the main source again. retryCount, canRetry and the last video
 * size are shared between the listener callbacks and the retry path. Chat messages start or detach
 * the PK stream, and releasePlayer detaches the listener and views before closing the window.
 */
package app.floatwindow

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.banner.PlayerListener
import app.util.AppNavigator
import app.util.LogUtil
import app.util.PlayerController
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.ixvavel.sixninexiu.bean.BaseRoomInfo
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.Domain
import com.ixvavel.sixninexiu.bean.FloatConfig
import com.ixvavel.sixninexiu.view.dpIntToPx
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 直播间浮窗小视频播放管理工具类
 */
class RoomFloatPlayer(mContext: Context, floatConfig: FloatConfig) :
    FloatingWindowHelper(mContext, floatConfig) {
    private var videoContainer: LinearLayout? = null
    private var playerListener: PlayerListener? = null
    private var progressBar: ProgressBar? = null
    /**
     * Incremented on every onReady and reset to 0 when the player reports AutoPlayStart. Between
     * those, it counts restarts that have not yet produced playback.
     */
    private var retryCount = 0 // 重试的次数
    private var lastVideoWidth = 0
    private var lastVideoHeight = 0
    private val maxRetryCount = 20 // 最大重试次数
    /**
     * retryPlay clears this flag after posting one message, and onReady sets it again. A burst of
     * errors therefore schedules at most one retry per onReady.
     */
    private val canRetry = AtomicBoolean(true) //防止重复触发 只允许retryPlay一次
    private val baseWidth = dpIntToPx(mContext, 400)
    var videoWidth = (baseWidth * floatConfig.defaultScaleRatio).toInt()
    /**
     * Example: if baseWidth is 1200 px with ratio 0.5 and room type 0, the size is 600 × 450. With
     * type 6 and no PK view, the ratio is 0.33 and the height is 1200 × 0.33 × 1.7777778 ≈ 704.
     */
    var videoHeight = (baseWidth * calcScaleRatio(floatConfig.realRoomType)).toInt()

    /**
     * 播放PK直播流
     */
    private fun startPlayback(url: String) {
        // A finishing Activity or an empty URL makes this a no-op, so the PK view is neither
        // created nor started.
        if (context is Activity && (context as Activity).isFinishing) {
            return
        }
        if (TextUtils.isEmpty(url)) {
            return
        }
        with(PlayerController) {
            createPkVideoView(videoContainer, 0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
            startPkPlayback(0F, url, 0F)
        }
    }

    override fun onReady() {
        super.onReady()
        // After 20 attempts with no AutoPlayStart, restarting stops. Here canRetry is not
        // re-armed, so later errors schedule nothing more.
        if (retryCount >= maxRetryCount) {
            if (floatConfig.realRoomType != 19) {
                AppNavigator.showToast("主播下播了，去别的房间看看吧。")
            }
            return
        }

        floatConfig.roomInfo?.let {
            with(PlayerController) {
                if (hasMainVideoView()) {
                    setMainVolume(1F) //打开主播声音
                    val alivcPlayInfoSource = UrlSource().apply {
                        // A non-empty video_stream replaces the domain + flow address. Otherwise
                        // the URI is video_domain concatenated with video_flow.
                        uri = it.video_domain + it.video_flow
                        it.video_stream.takeIf { video_stream -> !TextUtils.isEmpty(video_stream) }
                            ?.let { stream -> uri = stream }
                    }
                    setMainSource(alivcPlayInfoSource)
                    setMainAudioMode(false)
                    startMainVideoView()
                }

            }
        }
        canRetry.set(true)
        retryCount++
    }

    /**
     * 释放播放器
     */
    fun releasePlayer(release: Boolean) {
        with(PlayerController) {
            setPlayerListener(null)
            playerListener = null
            if (release) releaseVideoView()
            if (release) releasePkVideoView()
        }
        videoContainer?.removeAllViews()
        playerListener = null
        progressBar = null
        videoContainer = null
        super.close(release, false)
    }

    /**
     * 播放失败重试
     *
     * @param delay 重试延迟
     */
    fun retryPlay(delay: Int) {
        // The first retry, when retryCount is 0, is posted immediately and ignores delay. Later
        // retries wait delay milliseconds.
        if (canRetry.get() && handler != null) {
            LogUtil.logPrint("VideoManager", "retryPlay")
            if (retryCount == 0) {
                handler?.sendEmptyMessage(retryMessage())
            } else {
                handler?.sendEmptyMessageDelayed(retryMessage(), delay.toLong())
            }
            canRetry.set(false)
        }
    }

    /**
     * 改变声音状态
     */
    override fun updateVolumeIcon(isHasVolume: Boolean) {
        super.updateVolumeIcon(isHasVolume)
        with(PlayerController) {
            if (isHasVolume) {
                setMainVolume(1F)
                // When pkVideoType is 132, the PK stream stays muted even while sound is on.
                // Turning sound off always mutes both streams.
                if (floatConfig.pkVideoType != null && floatConfig.pkVideoType == 132) setPkVolume(
                    0F
                ) else setPkVolume(1F)
            } else {
                setMainVolume(0F)
                setPkVolume(0F)
            }
        }
    }

    override fun onStreamChanged(
        isAudioMode: Boolean,
        mRtmpUrl: String,
        roomInfo: BaseRoomInfo?,
    ) {
        super.onStreamChanged(isAudioMode, mRtmpUrl, roomInfo)
        try {
            with(PlayerController) {
                if (hasMainVideoView()) {
                    // The container is created once and reused. Its size comes from
                    // videoWidth/videoHeight at creation time, and onVideoSizeChanged changes it
                    // later.
                    if (null == videoContainer) {
                        videoContainer = LinearLayout(context).apply {
                            layoutParams = FrameLayout.LayoutParams(videoWidth, videoHeight)
                        }
                    }
                    addMainVideoView(videoContainer, 0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
                    // The PK view is only inserted when the config asks to show it and the
                    // controller already holds one.
                    if (floatConfig.pkVideoIsShow == true && hasPkVideoView()) {
                        insertPkVideoView(videoContainer, 0, -1, 1F)
                    }
                    videoContainer?.let { cardView?.addView(it) }
                    //监听播放器
                    playerListener = object : PlayerListener {
                        override fun onInfo(infoBean: InfoBean) {
                            if (infoBean.code === InfoCode.AutoPlayStart) {
                                retryCount = 0
                            }
                        }


                        override fun onError(errorInfo: ErrorInfo) {
                            when {
                                // Backoff by retryCount: 0–4 waits 500 ms, 5–10 waits 1000 ms, and
                                // 11 or more waits 2000 ms. The value 10 matches the first branch.
                                5 <= retryCount && 10 >= retryCount -> retryPlay(1000)
                                retryCount >= 10 -> retryPlay(2000)
                                else -> retryPlay(500)
                            }
                        }

                        override fun onVideoSizeChanged(width: Int, height: Int) {
                            // Landscape or square frames switch to ratio 0.5 and type 0. Portrait
                            // frames switch to ratio 0.33 and type 6. Both the float config and
                            // the container size are rewritten.
                            if (updateSizeIfChanged(width, height)) {
                                if (width >= height) {
                                    floatConfig.defaultScaleRatio = 0.5F
                                    floatConfig.realRoomType = 0
                                } else {
                                    floatConfig.defaultScaleRatio = 0.33F
                                    floatConfig.realRoomType = 6
                                }
                                videoWidth =
                                    (baseWidth * floatConfig.defaultScaleRatio).toInt()
                                videoHeight =
                                    (baseWidth * calcScaleRatio(floatConfig.realRoomType)).toInt()
                                videoContainer?.layoutParams = FrameLayout.LayoutParams(
                                    videoWidth, videoHeight
                                )
                            }
                        }


                        override fun onRenderingStart() {
                        }
                    }
                    playerListener?.let {
                        setPlayerListener(it)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.logDebug("VideoHelper error  " + e.message)
            e.printStackTrace()
            LogUtil.logDebug("VideoHelper error  " + Unit)
        }
    }

    /**
     * 根据房间类型计算比例
     */
    private fun calcScaleRatio(realRoomType: Int): Float {
        // Returns height as a fraction of baseWidth, relative to defaultScaleRatio. Example: ratio
        // 0.5 with type 5 gives 0.5 × 0.5625 = 0.28125. Unlisted types give a square.
        when (realRoomType) {
            0, 10 -> return floatConfig.defaultScaleRatio * 0.75f
            6 -> return if (floatConfig.pkVideoIsShow == true) floatConfig.defaultScaleRatio * 0.75f else floatConfig.defaultScaleRatio * 1.7777778f
            7, 8 -> return floatConfig.defaultScaleRatio * 0.75f
            5 -> return floatConfig.defaultScaleRatio * 0.5625f
            else -> {
                return floatConfig.defaultScaleRatio * 1f
            }
        }
    }

    /**
     * 接受消息
     */
    override fun onMessageReceived(chatMessage: ChatMessage?) {
        super.onMessageReceived(chatMessage)
    }

    /**
     * 处理排位赛消息
     */
    override fun onMessageSent(chatMessage: ChatMessage?) {
        super.onMessageSent(chatMessage)
        LogUtil.logDebug("收到排位赛长链接========================= " + chatMessage?.rankType)
        // A null message or a null rankType is treated as 0, which does nothing.
        when (chatMessage?.rankType ?: 0) {
            // 播放第二个队伍的直播流
            1 -> {
                val url = chatMessage?.rankDataInfo?.let {
                    val mUrl = it.teamList?.let { list ->
                        if (list.size > 1) {
                            return@let pickVideoUrl(list[1]?.domain)
                        }
                        null
                    }
                    mUrl
                } ?: ""
                startPlayback(url)
            }

            // 停止PK播放
            2 -> {
                stopPlayer()
            }

            else -> {}
        }
    }

    /**
     * 消息更新
     */
    override fun onMessageUpdated(chatMessage: ChatMessage?) {
        super.onMessageUpdated(chatMessage)
        chatMessage?.let {
            // An update with is_pk equal to 2 detaches the PK view, as rankType 2 does.
            if (it.is_pk == 2) {
                stopPlayer()
            }
        }
    }

    /**
     * 从Domain中选择播放地址
     *
     * @return 视频地址
     */
    private fun pickVideoUrl(domain: Domain?): String {
        var url = ""
        domain?.let {
            if (!TextUtils.isEmpty(it.video_flow)) {
                url = it.video_domain + it.video_flow
            }
            // video_url takes precedence over video_domain + video_flow. If both are empty, or
            // domain is null, the result is "".
            if (!TextUtils.isEmpty(it.video_url)) {
                url = it.video_url
            }
        }
        return url
    }

    private fun updateSizeIfChanged(width: Int, height: Int): Boolean {
        // Reports a change only when width and height both differ from the last recorded pair. If
        // either one matches, nothing is stored and false is returned.
        if (lastVideoWidth != width && lastVideoHeight != height) {
            lastVideoWidth = width
            lastVideoHeight = height
            return true
        }
        return false
    }

    private fun stopPlayer() {
        // Only the PK view is detached. The main stream keeps playing.
        PlayerController.detachPkVideoView()
    }
}
