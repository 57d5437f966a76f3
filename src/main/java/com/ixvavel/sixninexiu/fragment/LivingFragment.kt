/*
 * Shows a muted live-stream preview inside a card and opens the full room when the card is tapped.
 * onViewCreated first reads the arguments (room id, room type, stream address and source label),
 * then builds or reuses the player view, attaches its listeners and starts playback. When the
 * player finishes preparing it plays; the first rendered frame makes the layout visible and
 * reports true through onLivingPreparedCallBack. An error, an empty address or the close button
 * reports false instead. Playback pauses on onStop or an incoming-call broadcast, resumes on
 * onStart or after that call ends, and the player is released with the view.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aliyun.player.IPlayer
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import app.data.Analytics
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.Logger
import app.util.SvgSafeExecutor
import app.util.ToastUtils3

/**
 * Description 直播窗口Fragment
 */
class LivingFragment: BaseManagerFragment() {

    /**
     * Source label sent to the room as both enterFrom and fromSoucre. The value "party" switches
     * to the small layout and is then overwritten, so later taps send the new label.
     */
    var comeFrom: String? = null
    private var isPause = false
    /**
     * Set only by an incoming call, so the hang-up broadcast restarts playback only when a call
     * actually interrupted it.
     */
    private var isPhoneComeIn = false
    //阿里播放器
    var mVideoView: ZalvoTiaVideoView? = null
    /**
     * Room id, read from the arguments and sent as a string when the room is opened.
     */
    var rid = 0
    var roomType: Int? = 0
    /**
     * Address last handed to the player. It is compared with rtmpUrl so a stream that is already
     * playing is not reloaded.
     */
    private var currentRtmpUrl = ""
    var rtmpUrl = ""
    /**
     * Runs on the first rendered frame: the layout and video become fully opaque, and the host
     * learns that the stream is showing.
     */
    private val onRenderingStartListener = IPlayer.OnRenderingStartListener {
        requireView().findViewById<ConstraintLayout>(R.id.living_parent_layout)?.alpha = 1f
        mVideoView?.alpha = 1f
        onLivingPreparedCallBack?.invoke(true)
    }
    /**
     * Set by the host. It receives true on the first rendered frame, and false on an error, an
     * empty address or a tap on close.
     */
    var onLivingPreparedCallBack: ((prepared: Boolean)->Unit)? = null

    /**
     * Only for room type 19, cuts the address at the first "?", so "a/b?x=1" becomes "a/b". Other
     * room types, and addresses without "?", are returned unchanged.
     */
    private fun filterUrl(url: String): String{
        var processedUrl = url
        if (roomType == 19 && !TextUtils.isEmpty(processedUrl) && processedUrl.contains("?")){
            processedUrl = processedUrl.substring(0, processedUrl.indexOf("?"))
        }
        return processedUrl
    }

    private val onErrorListener = IPlayer.OnErrorListener { errorInfo -> //发生错误。
        Logger.logVerbose("play error " + errorInfo.code)
        // Hides the preview layout by making it transparent. The player itself is left as it is.
        requireView().findViewById<ConstraintLayout>(R.id.living_parent_layout)?.alpha = 0f
        onLivingPreparedCallBack?.invoke(false)
        showLogTips("unknown error !")
    }

    private fun showLogTips(tips: String) {
        Logger.logDebugTagged("LivingFragment", tips)
    }

    private val onCompletionListener = IPlayer.OnCompletionListener { showLogTips("Play Completed !") }


    /**
     * Playback begins as soon as async preparation finishes, so startPlayUrl only has to call
     * prepareAsync.
     */
    private val onPreparedListener = IPlayer.OnPreparedListener { mVideoView?.play() }
    override fun setLayoutId() = R.layout.fragment_living

    /**
     * 初始化Arguments
     */
    fun initData() {
        // Stays null when there are no arguments. With arguments but no "roomType" key, getInt
        // gives 0, so the filterUrl check for 19 fails in both cases.
        roomType = arguments?.getInt("roomType")
        arguments?.getString("rtmpUrl")?.let { mRtmpUrl ->
            rtmpUrl = mRtmpUrl
        }
        arguments?.let {
            rid = it.getInt("rid")
        }
        //页面来源
        comeFrom = arguments?.getString("comeFrom")
    }

    /**
     * 初始化视频控件
     */
    fun initVideoView() {
        // The player view is built once per view. The container is emptied first so this player is
        // its only child. The listeners and the muted volume are applied on every call.
        if (mVideoView == null) {
            requireView().findViewById<CardView>(R.id.living_layout).removeAllViews()
            mVideoView = ZalvoTiaVideoView(activity)
            mVideoView?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
            mVideoView?.setPlayerMode(0, true)
            mVideoView?.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            requireView().findViewById<CardView>(R.id.living_layout).addView(mVideoView)
        }
        mVideoView?.setOnRenderingStartListener(onRenderingStartListener)
        mVideoView?.setOnErrorListener(onErrorListener)
        mVideoView?.setOnCompletionListener(onCompletionListener)
        mVideoView?.setOnPreparedListener(onPreparedListener)
        mVideoView?.setVolume(0f)
        startPlayUrl()

        val close = requireView().findViewById<ImageView>(R.id.home_video_prompt_close_iv)
        close?.setOnClickListener{
                onLivingPreparedCallBack?.invoke(false)
        }

        // The "party" source hides the menu and close button, shrinks the card to 100×75 dp with
        // no padding, and then relabels comeFrom.
        if (TextUtils.equals(comeFrom, "party")) {
            setVisibleOrHidden(requireView().findViewById<AppCompatImageView>(R.id.iv_live_menu), false)
            setVisibleOrHidden(close, false)
            requireView().findViewById<RoundConstraintLayout>(R.id.rc_live_layout).layoutParams.let {
                it.height = dpIntToPx(context, 75)
                it.width = dpIntToPx(context, 100)
                requireView().findViewById<RoundConstraintLayout>(R.id.rc_live_layout).layoutParams = it
            }
            requireView().findViewById<RoundConstraintLayout>(R.id.rc_live_layout).setPadding(0, 0, 0, 0)
            comeFrom ="直播小窗口"
        }
        //直播点进直播间回调
        requireView().findViewById<FrameLayout>(R.id.living_layout)?.setOnClickListener {
            // Rapid repeated taps are ignored, so the room opens only once.
            if (DensityUtil3.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val anchorInfo = AnchorInfo()
            anchorInfo.rid = rid.toString()
            anchorInfo.enterFrom = comeFrom
            anchorInfo.fromSoucre = comeFrom
            AppNavigator.openRoom(context,anchorInfo)
            // Which analytics event is sent depends on the current source label.
            if (TextUtils.equals(comeFrom, "主播消息页")) {
                Analytics.onEventGlobal("999268")
            } else {
                Analytics.onEventGlobal("999221")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reference is cleared so that a later initVideoView builds a fresh player instead of
        // reusing the released one.
        SvgSafeExecutor.executeSafely {
            mVideoView?.release()
            mVideoView = null
        }
    }

    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        if ("action_phone_comein" == action)//来电
        {
            isPhoneComeIn = true
            pausePlay()
        } else if ("action_phone_cacel" == action)//挂断电话
        {
            if (isPhoneComeIn) {
                Logger.logTagged("onReceive", "挂断电话后，重新播放")
                isPhoneComeIn = false
                // Reloads the stream through startPlayUrl, so an empty address shows the toast
                // here as well.
                startPlayUrl()
            }

        }
    }

    override fun onStart() {
        // Resumes only a player that exists and is not already playing. This runs before the base
        // class's onStart.
        if (mVideoView != null && !mVideoView!!.isPlaying) {
            mVideoView?.play()
        }
        super.onStart()
    }

    override fun onStop() {
        if (mVideoView != null && mVideoView!!.isPlaying) {
            mVideoView?.pause()
        }
        super.onStop()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before initVideoView, because its playback start and its "party"
        // check use them.
        initData()
        initVideoView()
    }

    /**暂停播放*/
    fun pausePlay() {
        if (mVideoView != null && mVideoView!!.isPlaying) {
            Logger.logDebugTagged("PhoneStatReceiver", "播放过程来电话，暂停播放")
            mVideoView?.pause()
        }
    }

    /**仅暂停播放，不释放播放器*/
    fun releaseWhithoutStopPlay() {
        mVideoView?.pause()
    }

    /**
     * Adds the two call actions that onReceive handles. registerReceiver returning true enables
     * this receiver.
     */
    override fun setBroadcastFilter(filter: IntentFilter) {
        super.setBroadcastFilter(filter)
        filter.addAction("action_phone_comein")
        filter.addAction("action_phone_cacel")
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    /**播放rtmpUrl*/
    fun startPlayUrl() {
        Logger.logPrint("nsplay", "startPlayUrl mRtmpUrl = $rtmpUrl")
        if (TextUtils.isEmpty(rtmpUrl)) {
            ToastUtils3.showToast(activity, "播放地址数据异常!")
            requireView().findViewById<ConstraintLayout>(R.id.living_parent_layout)?.alpha = 0f
            onLivingPreparedCallBack?.invoke(false)
            return
        }
        // Builds the player again if the view's player has been released.
        if (mVideoView == null) {
            initVideoView()
        }
        mVideoView?.let {
            if (it.isPlaying) {
                if (TextUtils.equals(currentRtmpUrl, rtmpUrl)) {//如果当前流是正在播放 则直接返回
                    return@startPlayUrl
                } else {
                    currentRtmpUrl = rtmpUrl
                }
                it.pause()
            }else{
                if (!TextUtils.equals(currentRtmpUrl, rtmpUrl)) {
                    currentRtmpUrl = rtmpUrl
                }
            }
        }
        if (TextUtils.isEmpty(rtmpUrl)) {
            Logger.logVerbose("--mRtmpUrl---$rtmpUrl")
            mVideoView?.setVideoPath(filterUrl(rtmpUrl))
        } else {
            mVideoView?.setVideoPath(filterUrl(rtmpUrl))
        }
        mVideoView?.prepareAsync()
    }

    /**停止播放*/
    fun stopPlay() {
        if (mVideoView != null && mVideoView!!.isPlaying) {
            Logger.logDebugTagged("PhoneStatReceiver", "播放过程来电话，暂停播放")
            mVideoView?.stop()
        }
    }
}
