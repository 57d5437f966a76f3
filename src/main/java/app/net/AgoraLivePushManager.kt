/*
 * Drives a live push session on the Agora RTC engine. It owns one AgoraWorker and shows the camera
 * preview in a horizontal LinearLayout. That layout switches between the preview alone, the
 * preview beside one remote user, and a ConstraintLayout grid of PK anchor slots. A typical call
 * order is init, setEngineConfig, attachView, startPublish, then showAnchors or hideLoading to add
 * remote users, and showLoading or clearState to return to the preview alone. The worker state's
 * mixingState holds the own room id as a number, and its retryCount holds the remote uid bound
 * outside PK mode (-1 for none). Grid slots are matched to anchors through view tags holding rids,
 * and the engine callbacks that change views post to the main thread first.
 */
package app.net

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.zalvotia.agorapush.R
import com.zalvotia.agorapush.beauty.BasicEffectFragment
import com.ixvavel.sixninexiu.bean.PkAnchorModel
import com.tencent.bugly.crashreport.CrashReport
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.BeautyOptions
import io.agora.rtc2.video.VideoEncoderConfiguration
import app.agora.PkController
import app.core.AppGlobals
import app.live.music.LiveMusicPanel
import app.net.rtc.AgoraWorker
import app.net.rtc.ChannelState
import app.net.rtc.EngineEventDispatcher
import app.net.rtc.RtcEventAdapter
import app.util.Logger
import app.util.SvgSafeExecutor

open class AgoraLivePushManager : RtcEventAdapter(), PkController {
    companion object {
        private const val TAG = "AgoraLivePushManager"
    }

    /**
     * Created once by initWorker and cleared by onDestroy; every engine call goes through
     * currentWorker(), so calls are skipped while this is null.
     */
    private var worker: AgoraWorker? = null
    /**
     * Camera preview surface, created on the first attachView and reused afterwards. Its tag holds
     * the own rid, and it moves between pushLayout and the PK grid, so it must be detached from
     * its old parent before each addView.
     */
    private var localSurface: SurfaceView? = null
    /**
     * Set by attachView and init; every view this class creates is built with it.
     */
    private var context: Context? = null
    /**
     * Single root placed into the caller's container. It holds localSurface alone, localSurface
     * plus localRender side by side (both weight 1), or pkUserContainer alone.
     */
    private var pushLayout: LinearLayout? = null
    private var effectHelper: LiveMusicPanel? = null
    /**
     * Flipped by close() on each camera switch; true selects MIRROR_MODE_ENABLED and false
     * MIRROR_MODE_AUTO in the delayed encoder update.
     */
    private var mirrorEnabled = true
    /**
     * When false, attachView leaves localSurface out of pushLayout; the flag is also passed to
     * configEngine2.
     */
    private var publishEnabled = true
    /**
     * Passed unchanged to configEngine2 in attachView; setEngineConfig overwrites the default of
     * 100.
     */
    private var videoBitrate = 100
    /**
     * Receives the current isConnectingMic after showAnchors and hideLoading, and false when
     * restoreLocalPreview puts the preview back alone.
     */
    private var micCallback: ((Boolean) -> Unit)? = null
    /**
     * Called with the uid from onTokenPrivilegeWillExpire after joined has been set.
     */
    private var joinCallback: ((Int) -> Unit)? = null
    /**
     * Receives the raw code and extra from onRemoteVideoStateChanged.
     */
    private var statusCallback: ((Int, Int) -> Unit)? = null
    /**
     * Created lazily by addFragment and built around configParams; onDestroy drops it, so the next
     * addFragment builds a new one.
     */
    var effectFragment: BasicEffectFragment? = null
    /**
     * Set by addFragment; hideFragment hides the effect fragment through its childFragmentManager.
     */
    var parentFragment: Fragment? = null
    var boardView: View? = null
    /**
     * Handler for the main-thread posts of this class. onDestroy clears its queue, which cancels
     * pending user join and leave handling, mirror updates and preview restores.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 1 after showAnchors and 0 after hideLoading. It decides whether a joining user fills a grid
     * slot or localRender, and whether clearState unbinds every anchor or only the uid in
     * retryCount.
     */
    private var isPkMode = 0
    private var pkUserCount = 0
    /**
     * Current anchor list; its order gives each anchor's slot index. Panel updates search the
     * previous list for the hung-up anchor before replacing it.
     */
    private var pkMobileUser: List<PkAnchorModel> = mutableListOf()
    /**
     * Maps a rid to a two-item list: the video SurfaceView first and its placeholder ImageView
     * second. Rebuilt by prepareSurfaceViews, trimmed on hang-up, cleared by showLoading.
     */
    private var surfaceViewMap: MutableMap<Int, List<View?>>? = null
    /**
     * Grid container with the fixed id R.id.pkUserContainer, created once in buildPkLayout and
     * reused; updatePkLayout does nothing while it is null.
     */
    private var pkUserContainer: ConstraintLayout? = null

    /**
     * True from showAnchors or hideLoading until stopPublishing. While false, user-joined events
     * are ignored and showAnchors builds the grid; while true, showAnchors only stores the list.
     */
    private var isConnectingMic = false

    /**
     * Set only by onTokenPrivilegeWillExpire and cleared by onDestroy; read through isPkRunning
     * and isPushing.
     */
    private var joined = false

    /**
     * Surface for the one remote user shown beside the preview outside PK mode, created lazily in
     * setJoinUserView.
     */
    private var localRender: SurfaceView? = null

    /**
     * Whether the last panel update removed an anchor. When true, updatePkLayout removes that
     * anchor's slot and handleUserOffline skips showing its placeholder.
     */
    private var isHangUp = false

    /**
     * rid of the anchor whose uid matched cancelUid in the list held before the last hang-up
     * update; it keeps its old value when no anchor matches.
     */
    private var mCancelRid = 0

    /**
     * rid of the channel showAnchors moved to, or -1 while the session is still in its own
     * channel; clearState uses it to move back.
     */
    private var channelRid = -1
    /**
     * Beauty settings shared by every effect callback; the callbacks change this one instance and
     * resend it, so values persist across calls.
     */
    private var configParams: BeautyOptions = BeautyOptions()

    /**
     * Read through the worker on every access, so this and the two properties below are null
     * before initWorker and after onDestroy.
     */
    val pushState: ChannelState?
        get() = getWorker()?.getState()

    val effectListener: EngineEventDispatcher?
        get() = getWorker()?.getEventDispatcher()

    val rtcEngine: RtcEngine?
        get() = getWorker()?.getEngine()

    /**
     * Only stores settings; nothing reaches the engine until attachView and startPublish read
     * them.
     */
    override fun setEngineConfig(
        channel: String,
        publishEnabled: Boolean,
        bitrate: Int,
        micCallback: ((Boolean) -> Unit)?,
        joinCallback: ((Int) -> Unit)?,
        statusCallback: ((Int, Int) -> Unit)?
    ) {
        Logger.logPrint(TAG, "setEngineConfig-->$channel")
        this.publishEnabled = publishEnabled
        this.videoBitrate = bitrate
        this.micCallback = micCallback
        this.joinCallback = joinCallback
        this.statusCallback = statusCallback
        // channel must be decimal text, or toInt throws NumberFormatException. The value is stored
        // only when a worker exists, so this must follow init. Example: "1024" makes mixingState
        // 1024, which later calls use as the own rid.
        pushState?.mixingState = channel.toInt()
    }

    fun currentWorker(): AgoraWorker? = getWorker()

    /**
     * Synchronized on this instance like initWorker, so a caller on another thread waits while
     * initWorker starts the worker and never reads it before waitUntilReady has returned.
     */
    @Synchronized
    fun getWorker(): AgoraWorker? = worker

    @Synchronized
    fun initWorker() {
        // Creates, starts and waits for the worker only once; later calls do nothing until
        // onDestroy nulls it.
        if (worker == null) {
            worker = AgoraWorker(context)
            worker?.start()
            worker?.waitUntilReady()
        }
    }

    override fun reset() {
        // Only pauses the music panel's playback; does nothing before bindActivity creates
        // effectHelper.
        effectHelper?.pausePlayback()
    }

    override fun showAnchors(
        pkMobileUser: List<PkAnchorModel>,
        prefer: Int
    ) {
        // Mode and list are stored on every call, even when the grid is not rebuilt below.
        isPkMode = 1
        pkUserCount = pkMobileUser.size
        this.pkMobileUser = pkMobileUser
        Logger.logPrint(TAG, "startPkPublish isConnectingMic-$isConnectingMic  layoutId-->$prefer")
        // The grid is built only while isConnectingMic is false; later calls just replace
        // pkMobileUser.
        if (!isConnectingMic) {
            prepareSurfaceViews(prefer)
            Logger.logPrint(
                TAG,
                "startPkPublish  joined-${currentWorker()?.isJoined()}   pkMobileUser-${pkMobileUser.isNotEmpty()}"
            )
            // Moves to the first anchor's channel only after the worker reports a join and when
            // there is an anchor. Example: own rid 101 and channel_rid 205 leave "101" and join
            // "205" with 101 as the second argument; a channel_rid of 101 changes nothing.
            if (currentWorker()?.isJoined() == true && pkMobileUser.isNotEmpty()) {
                channelRid = pkMobileUser[0].channel_rid
                Logger.logPrint(TAG, "startChannelMediaRelay2 channelRid-$channelRid")
                pushState?.let { state ->
                    val currentRid = state.mixingState
                    if (currentRid != channelRid) {
                        currentWorker()?.leaveChannel2(currentRid.toString())
                        currentWorker()?.joinChannel2(channelRid.toString(), currentRid)
                    }
                }
            }
        }
        // Set after the branch so the first call still builds views; micCallback then receives
        // true.
        isConnectingMic = true
        micCallback?.invoke(isConnectingMic)
    }

    override fun startPublish(
        mPushStreamUrl: String,
        context: Context?,
        publishLayout: Boolean,
        channelId: Int
    ) {
        Logger.logPrint(TAG, "mPushStreamUrl-->$mPushStreamUrl getWorker()?.isJoined-->${currentWorker()?.isJoined()}")

        // Joins the channel named by the own rid, with channelId as the second argument. The URL
        // is only logged, and context and publishLayout are not read.
        pushState?.let { state ->
            val pushRid = state.mixingState
            currentWorker()?.joinChannel2(pushRid.toString(), channelId)
        }
        // Registers this adapter with the worker's event dispatcher so its overrides can receive
        // engine events.
        effectListener?.addListener(this)
    }

    override fun attachView(container: FrameLayout, context: Context) {
        Logger.logPrint(TAG, "startPreview")
        // Stored first because the views created below and later grid code use this context.
        this.context = context
        if (localSurface == null) {
            localSurface = SurfaceView(context)
        }
        // An Android view can have only one parent, and adding an attached view throws
        // IllegalStateException. The container is therefore cleared, and localSurface and
        // pushLayout are detached from any old parent.
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        if (localSurface?.parent != null) {
            (localSurface?.parent as ViewGroup).removeView(localSurface)
        }
        val existingParent = pushLayout
        if (existingParent == null) {
            pushLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        } else {
            if (existingParent.childCount > 0) {
                existingParent.removeAllViews()
            }
            if (existingParent.parent != null) {
                (existingParent.parent as ViewGroup).removeView(existingParent)
            }
        }
        // With weight 1 and MATCH_PARENT the preview fills the row alone, and shares it equally
        // once setJoinUserView appends localRender.
        if (publishEnabled) {
            pushLayout?.addView(
                localSurface,
                pushLayout!!.childCount,
                LinearLayout.LayoutParams(-1, -1, 1f)
            )
        }
        // -1, -1 are MATCH_PARENT width and height.
        container.addView(pushLayout, -1, -1)
        rtcEngine?.startPreview()

        // The surface is tagged with the own rid, so prepareSurfaceViews and the grid's tag
        // lookups can identify it, then bound as the local video for that rid.
        pushState?.let { state ->
            val renderRid = state.mixingState
            localSurface?.tag = renderRid
            currentWorker()?.setLocalVideo(localSurface, renderRid)
        }

        // The encoder starts at 800x600, 30 fps, fixed portrait, with mirroring on; close() later
        // replaces this with a 640x480 configuration.
        val config = VideoEncoderConfiguration(
            VideoEncoderConfiguration.VideoDimensions(800, 600),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT,
            VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
        )
        // publishEnabled and the bitrate from setEngineConfig go to the worker together with this
        // configuration.
        currentWorker()?.configEngine2(1, config, publishEnabled, videoBitrate)
    }

    override fun updatePkPanel(
        pkMobileUser: MutableList<PkAnchorModel>,
        infoPlaceHolder: Boolean,
        isHangUp: Boolean,
        cancelUid: Int
    ) {
        pkUserCount = pkMobileUser.size
        // The lookup must run before this.pkMobileUser is replaced, because the removed anchor may
        // be missing from the new list. Example: old uids 7 and 9 with rids 70 and 90 and
        // cancelUid 9 give mCancelRid 90.
        if (isHangUp)
            for (anchor in this.pkMobileUser) {
                if (anchor.uid == cancelUid) {
                    mCancelRid = anchor.rid
                }
            }
        this.pkMobileUser = pkMobileUser
        this.isHangUp = isHangUp
        Logger.logPrint(TAG, "updatePkData$pkMobileUser")
        // infoPlaceHolder is only logged.
        Logger.logPrint(TAG, "hasCenterUid--$infoPlaceHolder")
        Logger.logPrint(TAG, "isHangUp--$isHangUp")
        Logger.logPrint(TAG, "cancelUid--$cancelUid")
        Logger.logPrint(TAG, "mCancelRid--$mCancelRid")
        // -1 matches no layout case, so the grid is laid out again as two columns split at 50%,
        // whatever preference built it.
        updatePkLayout(-1)
    }

    override fun showPkPanel(pkMobileUser: MutableList<PkAnchorModel>, isHangUp: Boolean, tier: Int, cancelUid: Int) {
        pkUserCount = pkMobileUser.size
        // Same bookkeeping as updatePkPanel, but tier selects the guideline positions used by
        // updatePkLayout.
        if (isHangUp) {
            for (anchor in this.pkMobileUser) {
                if (anchor.uid == cancelUid) {
                    mCancelRid = anchor.rid
                }
            }
        }
        this.pkMobileUser = pkMobileUser
        this.isHangUp = isHangUp
        Logger.logPrint(TAG, "updatePkData$pkMobileUser")
        Logger.logPrint(TAG, "isHangUp--$isHangUp")
        Logger.logPrint(TAG, "cancelUid--$cancelUid")
        Logger.logPrint(TAG, "mCancelRid--$mCancelRid")
        updatePkLayout(tier)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun addFragment(parent: Fragment?, boardView: View, containerId: Int, tag: String?) {
        Logger.logPrint(TAG, "showEffect")
        this.parentFragment = parent
        this.boardView = boardView
        // The fragment is reused across calls, so its settings, which live in configParams, stay
        // as the user left them.
        if (effectFragment == null) {
            effectFragment = createEffectFragment()
        }
        this.boardView?.visibility = View.VISIBLE
        // Any touch on the board closes the effect panel and is consumed, because the listener
        // returns true; hideFragment also hides the board.
        this.boardView?.setOnTouchListener { _, _ ->
            hideFragment(effectFragment)
            true
        }
        // The tag decides whether the fragment is added or only shown again.
        showFragmentInContainer(parent, effectFragment, containerId, tag)
    }

    override fun clearState() {
        Logger.logPrint(TAG, "stopChannelMediaRelay")
        // In PK mode stopPublishing(0) later unbinds every anchor's video; otherwise the uid saved
        // in retryCount is passed. Without worker state the non-PK branch skips stopPublishing, so
        // isConnectingMic stays unchanged.
        if (isPkMode == 1) {
            stopPublishing(0)
        } else {
            pushState?.let { state ->
                stopPublishing(state.retryCount)
            }
        }
        Logger.logPrint(TAG, "stopChannelMediaRelay channelRid-$channelRid")
        pushState?.let { state ->
            val targetRid = state.mixingState
            // Returns to the own channel only when showAnchors had moved away. Example: own rid
            // 101 and channelRid 205 leave "205", join "101" with 101 as the second argument, and
            // reset channelRid to -1.
            if (targetRid != channelRid && channelRid != -1) {
                currentWorker()?.leaveChannel2(channelRid.toString())
                currentWorker()?.joinChannel2(targetRid.toString(), targetRid)
                channelRid = -1
            }
        }
        // Unmutes the audio of every other anchor, undoing setPlaybackState; the own rid is
        // skipped.
        for (anchor in pkMobileUser) {
            if (anchor.rid != pushState?.mixingState) currentWorker()?.muteRemoteAudio(anchor.rid, false)
        }
    }

    override fun close() {
        Logger.logPrint(TAG, "switchCamera")
        // The flag flips before the camera switch. The encoder update runs 500 ms later on
        // mainHandler and reads mirrorEnabled then, so two quick calls both apply the final value.
        // onDestroy drops a pending update.
        mirrorEnabled = !mirrorEnabled
        rtcEngine?.switchCamera()
        mainHandler.postDelayed({
            val mode = if (mirrorEnabled)
                VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
            else
                VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_AUTO
            // This 640x480 configuration replaces the 800x600 one set by attachView.
            currentWorker()?.setVideoEncoderConfig(
                VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x480,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT,
                mode
            )
            )
        }, 500)
    }

    override fun onDestroy() {
        // Drops views and the worker reference but does not release the worker or engine.
        // release() must run first: once worker is null, release finds no worker or dispatcher to
        // release.
        localSurface = null
        localRender = null
        // pushLayout is emptied and detached, so the caller's container no longer holds these
        // views.
        pushLayout?.let { layout ->
            if (layout.childCount > 0) {
                layout.removeAllViews()
            }
            if (layout.parent != null) {
                (layout.parent as ViewGroup).removeView(layout)
            }
        }
        pushLayout = null
        // pkUserContainer, surfaceViewMap, pkMobileUser, isPkMode and channelRid are not reset
        // here.
        worker = null
        joined = false
        isConnectingMic = false
        isHangUp = false
        mCancelRid = 0
        effectFragment = null
        // Cancels only what was posted through mainHandler; the engine destroy posted by release
        // uses its own Handler and still runs.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onPermissionError(permission: Int) {
        super.onPermissionError(permission)
        try {
            val params = HashMap<String, String>()
            // Reports the permission code to the crash reporter only while AppGlobals.currentUser
            // is non-null; any exception while reporting is swallowed, so this callback never
            // throws.
            if (AppGlobals.currentUser != null) {
                params["permission"] = " 权限错误 permission = $permission"
                CrashReport.postCatchedException(Exception("声网权限异常 e=$params"))
            }
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        // resumePush has an empty body in this class, so this does nothing unless a subclass
        // overrides resumePush.
        resumePush()
    }

    override fun onTokenPrivilegeWillExpire(channel: String?, uid: Int, elapsed: Int) {
        super.onTokenPrivilegeWillExpire(channel, uid, elapsed)
        Logger.logPrint(TAG, "onJoinChannelSuccess channel-->$channel uid-->$uid  elapsed-->$elapsed")
        // Marks the session joined. The local flag feeds isPkRunning, the worker flag gates the
        // channel move in showAnchors, and joinCallback gets the uid.
        joined = true
        currentWorker()?.setJoined(true)
        joinCallback?.invoke(uid)
    }

    /**
     * retryCount is reset after clearState runs, so outside PK mode clearState unbinds the remote uid.
     */
    override fun showLoading() {
        // Grid views and the rid map are dropped before clearState; afterwards the engine leaves
        // the channel and stops the camera preview, which attachView starts again.
        pkUserContainer?.removeAllViews()
        surfaceViewMap?.clear()
        clearState()
        pushState?.let { state ->
            state.retryCount = -1
        }
        rtcEngine?.leaveChannel()
        rtcEngine?.stopPreview()
    }

    override fun hideLoading() {
        // Leaves PK mode but keeps isConnectingMic true, so the next user-joined event places that
        // user in localRender beside the preview instead of in the grid.
        isPkMode = 0
        isConnectingMic = true
        micCallback?.invoke(isConnectingMic)
    }

    override fun release() {
        // The music panel and listener go first, while the worker still exists, then the worker
        // itself. RtcEngine.destroy is posted to the main looper through a new Handler, so it runs
        // after current main-thread work and survives onDestroy clearing mainHandler.
        effectHelper?.release()
        effectHelper = null
        effectListener?.removeListener(this)
        getWorker()?.release()
        Handler(Looper.getMainLooper()).post {
            RtcEngine.destroy()
        }
    }

    override fun onRemoteVideoStateChanged(code: Int, extra: Int) {
        super.onRemoteVideoStateChanged(code, extra)
        // Forwards code and extra without interpreting them.
        statusCallback?.invoke(code, extra)
    }

    override fun toggleMute() {
        Logger.logPrint(TAG, "onEffectInitialized")
        // Posted to the preview surface's queue, so it runs on the main thread and is skipped when
        // localSurface is null. It enables beauty with a fresh default BeautyOptions, not
        // configParams, so the effect fragment's levels are not applied by this call.
        localSurface?.post {
            currentWorker()?.getEngine()?.setBeautyEffectOptions(
                true,
                BeautyOptions()
            )
        }

    }

    override fun setPlaybackState(uid: Int, isMuted: Boolean) {
        Logger.logPrint(TAG, "muteRemoteVideoByUid uid-->$uid  mute-->$isMuted")
        // Matches by uid but mutes by rid. Every anchor with that uid is affected, an unknown uid
        // changes nothing, and clearState unmutes them all again.
        for (anchor in pkMobileUser) {
            if (anchor.uid == uid) {
                currentWorker()?.muteRemoteAudio(anchor.rid, isMuted)
            }
        }
    }

    override fun bindActivity(activity: Activity) {
        // Created once. It captures the engine and dispatcher at this moment, so a call before
        // init gives the panel null references.
        if (effectHelper == null) {
            effectHelper = LiveMusicPanel(activity, rtcEngine, effectListener)
        }
    }

    override fun inflatePanel(
        activity: Activity,
        rootview: View,
        viewStub: ViewStub
    ) {
        // Only hides the stub; activity and rootview are not used.
        viewStub.visibility = View.GONE
    }

    override fun setPkMode(isMuted: Boolean) {
        // The Boolean is passed straight through as the local audio mute flag.
        currentWorker()?.muteLocalAudio(isMuted)
    }

    override fun hidePanel() {
        // Opens the music player dialog with the current engine and dispatcher; nothing happens
        // before bindActivity.
        effectHelper?.showPlayerDialog(rtcEngine, effectListener)
    }

    override fun isRunning(): Boolean = isConnectingMic

    override fun init(context: Context?) {
        // A null context is ignored and no worker is created; otherwise initWorker runs on the
        // calling thread and returns after the worker's waitUntilReady.
        context?.let {
            this.context = it
            initWorker()
        }
    }

    override val isPkRunning: Boolean
        get() = joined

    /**
     * Empty here; setCurrentAnchorId forwards to it.
     */
    override fun showMessage(pushUrl: String) {
    }

    override fun pausePush() {
    }

    override fun resumePush() {
    }

    override fun onClientRoleChanged(uid: Int, reason: Int) {
        Logger.logPrint(TAG, "onUserOffline  uid-->$uid  reason-->$reason")
        // Handles a user leaving. retryCount is reset at once on the calling thread, and the view
        // work is posted to the main thread.
        pushState?.let { state ->
            state.retryCount = -1
        }
        mainHandler.post {
            handleUserOffline(uid)
        }
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onConnectionStateChanged(uid: Int, elapsed: Int) {
        Logger.logPrint(TAG, "onUserJoined  uid-->$uid  elapsed-->$elapsed")
        // Handles a user joining on the main thread, where handleUserJoined ignores the uid unless
        // isConnectingMic is true.
        mainHandler.post {
            handleUserJoined(uid)
        }
    }

    // PkController also names these operations under its own names; each one runs the
    // implementation above that takes the same arguments.
    override fun stopPK() = showLoading()

    override fun startLiving() = reset()

    override fun hidePKPanel() = hideLoading()

    /**
     * time arrives as the uid and needConfirmLater as the mute flag.
     */
    override fun showPKStartView(time: Int, needConfirmLater: Boolean) = setPlaybackState(time, needConfirmLater)

    /**
     * isLandscape arrives as infoPlaceHolder, which is only logged, isFinish as the hang-up flag
     * and myFreNum as the cancelled uid; the grid is laid out as two columns.
     */
    override fun showPkPanelNew(anchors: List<PkAnchorModel>, isLandscape: Boolean, isFinish: Boolean, myFreNum: Int) =
        updatePkPanel(anchors.toMutableList(), isLandscape, isFinish, myFreNum)

    /**
     * isLandscape is used as the hang-up flag and pkType as the layout preference for
     * updatePkLayout.
     */
    override fun refreshPkPanel(anchors: List<PkAnchorModel>, isLandscape: Boolean, pkType: Int, myFreNum: Int) =
        showPkPanel(anchors.toMutableList(), isLandscape, pkType, myFreNum)

    /**
     * isInPK reports isConnectingMic, and isPushing reports joined.
     */
    override fun isInPK(): Boolean = isRunning()

    override fun isPushing(): Boolean = isPkRunning

    override fun setPkAnchors(list: List<PkAnchorModel>, type: Int) = showAnchors(list, type)

    /**
     * showMessage is empty, so the id is dropped.
     */
    override fun setCurrentAnchorId(id: String) = showMessage(id)

    /**
     * Opens the music player dialog.
     */
    override fun startPkTiming() = hidePanel()

    override fun attachPlayerView(container: FrameLayout, context: Context) = attachView(container, context)

    override fun initPkView(activity: Activity, root: View, stub: ViewStub) = inflatePanel(activity, root, stub)

    /**
     * Switches camera and schedules the mirror update.
     */
    override fun onPkTimeClose() = close()

    /**
     * Mutes or unmutes local audio.
     */
    override fun setReload(reload: Boolean) = setPkMode(reload)

    private fun createEffectFragment(): BasicEffectFragment {
        // Returns the existing fragment, so callbacks are registered only once.
        val existing = effectFragment
        if (existing != null) return existing
        return BasicEffectFragment(configParams).apply {
            // Each callback runs on localSurface's message queue, so configParams is changed and
            // resent on the main thread. When localSurface is null the change is dropped and
            // configParams stays as it was.
            setCallback(object : BasicEffectFragment.EffectCallback {
                // Turns beauty on or off while keeping the current levels, so turning it back on
                // restores them.
                override fun onCompareChanged(enabled: Boolean) {
                    localSurface?.post {
                        currentWorker()?.getEngine()
                            ?.setBeautyEffectOptions(enabled, configParams)
                    }
                }

                override fun onContrastChanged(level: Int) {
                    localSurface?.post {
                        configParams.lighteningContrastLevel = level
                        currentWorker()?.getEngine()
                            ?.setBeautyEffectOptions(true, configParams)
                    }
                }

                override fun onLevelChanged(effectType: Int, level: Float) {
                    localSurface?.post {
                        // Types outside 1 to 4 change nothing but still resend the current options
                        // with beauty enabled.
                        when (effectType) {
                            1 -> configParams.lighteningLevel = level
                            2 -> configParams.smoothnessLevel = level
                            3 -> configParams.rednessLevel = level
                            4 -> configParams.sharpnessLevel = level
                        }
                        currentWorker()?.getEngine()
                            ?.setBeautyEffectOptions(true, configParams)
                    }
                }
            })
        }
    }

    private fun handleUserOffline(uid: Int) {
        Logger.logPrint(
            TAG,
            "onUserOffline  uid-->$uid  mIsHangUp-->$isHangUp"
        )
        // In PK mode the slot turns transparent and shows its placeholder, unless this leave
        // belongs to a hang-up, where updatePkLayout removes the slot instead. The uid's remote
        // video is unbound in every mode.
        if (isPkMode == 1 && !isHangUp) {
            setUserViewVisible(uid, true)
        }
        currentWorker()?.setRemoteVideo(null, uid)
    }

    private fun handleUserJoined(uid: Int) {
        // Users joining before showAnchors or hideLoading, or after stopPublishing, get no view.
        if (isConnectingMic) {
            setJoinUserView(uid)
        }
    }

    private fun setJoinUserView(uid: Int) {
        try {
            SvgSafeExecutor.postToMain {
                if (isPkMode == 0) {
                    // Outside PK mode one remote user is shown beside the preview. localRender is
                    // created once, detached from any old parent and appended with weight 1, so
                    // with localSurface present each takes half the row.
                    if (localRender == null) {
                        localRender = context?.let { SurfaceView(it) }
                    }
                    localRender?.setZOrderMediaOverlay(true)
                    if (localRender?.parent != null) {
                        (localRender?.parent as ViewGroup).removeView(localRender)
                    }
                    if (pushLayout == null) {
                        pushLayout =
                            LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
                    } else if (pushLayout!!.childCount > 1) {
                        pushLayout!!.removeView(localRender)
                    }
                    pushLayout?.addView(
                        localRender,
                        pushLayout!!.childCount,
                        LinearLayout.LayoutParams(-1, -1, 1f)
                    )
                    // The uid is kept in retryCount so clearState can later unbind this user's
                    // video.
                    pushState?.let { state ->
                        state.retryCount = uid
                    }
                    currentWorker()?.setRemoteVideo(localRender, uid)
                } else if (isPkMode == 1) {
                    setUserViewVisible(uid, hide = false)
                }
            }
        } catch (e: Exception) {
            Logger.logPrint(TAG, "setJoinUserView e-->$e")
        }
    }

    // preference is the PK layout type: 1003, 1005, 1008, 1009, 1010, anything else is the two-column layout
    private fun updatePkLayout(preference: Int) {
        try {
            // Works only on a grid already built by buildPkLayout; slot views are found by the ids
            // buildPkLayout gave them by index.
            val container = pkUserContainer ?: return
            val v1 = container.findViewById<SurfaceView>(R.id.pkUser1)
            val v2 = container.findViewById<SurfaceView>(R.id.pkUser2)
            val v3 = container.findViewById<SurfaceView>(R.id.pkUser3)
            val v4 = container.findViewById<SurfaceView>(R.id.pkUser4)
            val v5 = container.findViewById<SurfaceView>(R.id.pkUser5)
            val v6 = container.findViewById<SurfaceView>(R.id.pkUser6)

            val p1 = container.findViewById<View>(R.id.pkPlaceholder1)
            val p2 = container.findViewById<View>(R.id.pkPlaceholder2)
            val p3 = container.findViewById<View>(R.id.pkPlaceholder3)
            val p4 = container.findViewById<View>(R.id.pkPlaceholder4)
            val p5 = container.findViewById<View>(R.id.pkPlaceholder5)
            val p6 = container.findViewById<View>(R.id.pkPlaceholder6)
            // The current constraints are cloned and only guideline percents change; a guideline
            // not set in a case keeps its position. Example: for 1005 the vertical divider moves
            // to 62.5% and the horizontal one to 50%.
            val set = ConstraintSet()
            set.clone(pkUserContainer)
            when (preference) {
                1003 -> {
                    set.setGuidelinePercent(R.id.dividerVLine, 0.666F)
                    set.setGuidelinePercent(R.id.dividerHLine, 0.333F)
                    set.setGuidelinePercent(R.id.dividerVLine2, 0.333F)
                    set.setGuidelinePercent(R.id.dividerHLine2, 0.666F)
                }
                1005 -> {
                    set.setGuidelinePercent(R.id.dividerVLine, 0.625F)
                    set.setGuidelinePercent(R.id.dividerHLine, 0.5F)
                }
                1008 -> {
                    set.setGuidelinePercent(R.id.dividerVLine, 0.5F)
                    set.setGuidelinePercent(R.id.dividerHLine, 0.5F)
                    set.setGuidelinePercent(R.id.dividerVLine2, 0.75F)
                }
                1009 -> {
                    set.setGuidelinePercent(R.id.dividerVLine, 0.625F)
                    set.setGuidelinePercent(R.id.dividerHLine, 0.333F)
                    set.setGuidelinePercent(R.id.dividerHLine2, 0.666F)
                }
                1010 -> {
                    set.setGuidelinePercent(R.id.dividerVLine, 0.5F)
                    set.setGuidelinePercent(R.id.dividerHLine, 0.5F)
                }
                else -> {
                    set.setGuidelinePercent(R.id.dividerVLine, 0.5F)
                }
            }
            set.applyTo(pkUserContainer)

            // Removes the hung-up anchor's slot and placeholder, then its map entry. Only the
            // entry whose key equals mCancelRid can match, and only the first slot tagged with it
            // is removed.
            if (isHangUp && surfaceViewMap != null) {

                for ((rid, value) in surfaceViewMap!!) {

                    if (v1?.tag == rid && rid == mCancelRid) {
                        pkUserContainer?.removeView(v1)
                        pkUserContainer?.removeView(p1)
                    } else if (v2?.tag == rid && rid == mCancelRid) {
                        pkUserContainer?.removeView(v2)
                        pkUserContainer?.removeView(p2)
                    } else if (v3?.tag == rid && rid == mCancelRid) {
                        pkUserContainer?.removeView(v3)
                        pkUserContainer?.removeView(p3)
                    } else if (v4?.tag == rid && rid == mCancelRid) {
                        pkUserContainer?.removeView(v4)
                        pkUserContainer?.removeView(p4)
                    } else if (v5?.tag == rid && rid == mCancelRid) {
                        pkUserContainer?.removeView(v5)
                        pkUserContainer?.removeView(p5)
                    } else if (v6?.tag == rid && rid == mCancelRid) {
                        pkUserContainer?.removeView(v6)
                        pkUserContainer?.removeView(p6)
                    }
                }
                surfaceViewMap?.remove(mCancelRid)
            }

            // Slots keep the ids from their original index, so each remaining anchor's view is
            // found by tag and given the constraints of its new index. Example: anchors A, B, C
            // with B gone become A, C; C's view, still R.id.pkUser3, gets index-1 params. && binds
            // tighter than ||, so the uid match applies only when os is "0".
            pkMobileUser.forEachIndexed { index, anchor ->
                val params = createPkLayoutParams(index, preference, 0, 0)
                when {
                    v1?.tag == anchor.rid || anchor.os == "0" && v1?.tag == anchor.uid -> {
                        v1?.layoutParams = params
                    }

                    v2?.tag == anchor.rid || anchor.os == "0" && v2?.tag == anchor.uid -> {
                        v2?.layoutParams = params
                    }

                    v3?.tag == anchor.rid || anchor.os == "0" && v3?.tag == anchor.uid -> {
                        v3?.layoutParams = params
                    }

                    v4?.tag == anchor.rid || anchor.os == "0" && v4?.tag == anchor.uid -> {
                        v4?.layoutParams = params
                    }

                    v5?.tag == anchor.rid || anchor.os == "0" && v5?.tag == anchor.uid -> {
                        v5?.layoutParams = params
                    }

                    v6?.tag == anchor.rid || anchor.os == "0" && v6?.tag == anchor.uid -> {
                        v6?.layoutParams = params
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logPrint(TAG, "updateSurfaceView error-->${e.message}")
        }
    }

    fun prepareSurfaceViews(prefer: Int) {
        // An empty list leaves the previous map and grid untouched.
        if (pkMobileUser.isEmpty()) return
        if (surfaceViewMap == null) {
            surfaceViewMap = mutableMapOf()
        }
        // The map is rebuilt on every call, so views for anchors no longer in the list are
        // dropped.
        surfaceViewMap?.clear()
        for (model in pkMobileUser) {
            val placeView = context?.let { ImageView(it) }
            placeView?.setImageResource(R.drawable.ic_disconnect_push)
            placeView?.tag = model.rid
            // The own rid reuses the preview surface, detached first, instead of a new one; if
            // localSurface is null the own anchor gets no entry and no video slot.
            if (model.rid == pushState?.mixingState) {
                if (localSurface?.parent != null) {
                    (localSurface?.parent as ViewGroup).removeView(localSurface)
                }
                val local = localSurface
                if (local != null) {
                    // containsKey keeps the first entry when two anchors share a rid.
                    if (surfaceViewMap?.containsKey(model.rid) == false) {
                        local.tag = model.rid
                        surfaceViewMap?.set(model.rid, mutableListOf(local, placeView))
                    }
                }
            } else {
                // Remote surfaces are media overlays, so they draw above the local preview surface
                // within the same window.
                val remote = SurfaceView(context)
                remote.setZOrderMediaOverlay(true)
                if (surfaceViewMap?.containsKey(model.rid) == false) {
                    remote.tag = model.rid
                    surfaceViewMap?.set(model.rid, mutableListOf(remote, placeView))
                }
            }
        }
        Logger.logPrint(TAG, "setUserListData surfaceViewMap ->${surfaceViewMap?.keys}")
        buildPkLayout(prefer)
    }

    private fun buildPkLayout(preference: Int) {
        try {
            // The container is created once with a fixed id, then emptied and detached so it can
            // become pushLayout's only child, replacing the preview or side-by-side views.
            if (pkUserContainer == null) {
                pkUserContainer = context?.let { ConstraintLayout(it) }
                pkUserContainer?.id = R.id.pkUserContainer
            }
            pkUserContainer?.removeAllViews()
            if (pkUserContainer?.parent != null) {
                (pkUserContainer?.parent as ViewGroup).removeView(pkUserContainer)
            }
            if (pushLayout == null) {
                pushLayout =
                    LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            } else {
                pushLayout?.removeAllViews()
            }
            pushLayout?.addView(
                pkUserContainer,
                LinearLayout.LayoutParams(-1, -1)
            )
            // Four guidelines with fixed ids are always added, as slot constraints and
            // updatePkLayout refer to them by id; unused ones sit at 0. Resulting layouts: 1003
            // gives a large top-left tile two thirds wide and high, two tiles down the right third
            // and three along the bottom third; 1005 a left tile 62.5% wide and two stacked right
            // tiles; 1008 a left half and four quarter-width tiles in two rows; 1009 a 62.5% left
            // tile and three stacked right tiles; 1010 a two by two grid; otherwise two half-width
            // columns.
            when (preference) {
                1003 -> {
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerVLine,
                            ConstraintLayout.LayoutParams.VERTICAL,
                            0.666f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerHLine,
                            ConstraintLayout.LayoutParams.HORIZONTAL,
                            0.333f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerVLine2,
                            ConstraintLayout.LayoutParams.VERTICAL,
                            0.333f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerHLine2,
                            ConstraintLayout.LayoutParams.HORIZONTAL,
                            0.666f
                        )
                    )
                }
                1005 -> {
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerVLine,
                            ConstraintLayout.LayoutParams.VERTICAL,
                            0.625f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerHLine,
                            ConstraintLayout.LayoutParams.HORIZONTAL,
                            0.5f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerVLine2,
                            ConstraintLayout.LayoutParams.VERTICAL,
                            0f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerHLine2,
                            ConstraintLayout.LayoutParams.HORIZONTAL,
                            0f
                        )
                    )
                }
                1008 -> {
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerVLine,
                            ConstraintLayout.LayoutParams.VERTICAL,
                            0.5f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerHLine,
                            ConstraintLayout.LayoutParams.HORIZONTAL,
                            0.5f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerVLine2,
                            ConstraintLayout.LayoutParams.VERTICAL,
                            0.75f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerHLine2,
                            ConstraintLayout.LayoutParams.HORIZONTAL,
                            0f
                        )
                    )
                }
                1009 -> {
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerVLine,
                            ConstraintLayout.LayoutParams.VERTICAL,
                            0.625f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerHLine,
                            ConstraintLayout.LayoutParams.HORIZONTAL,
                            0.333f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerHLine2,
                            ConstraintLayout.LayoutParams.HORIZONTAL,
                            0.666f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerVLine2,
                            ConstraintLayout.LayoutParams.VERTICAL,
                            0f
                        )
                    )
                }
                1010 -> {
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerVLine,
                            ConstraintLayout.LayoutParams.VERTICAL,
                            0.5f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerHLine,
                            ConstraintLayout.LayoutParams.HORIZONTAL,
                            0.5f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerVLine2,
                            ConstraintLayout.LayoutParams.VERTICAL,
                            0f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerHLine2,
                            ConstraintLayout.LayoutParams.HORIZONTAL,
                            0f
                        )
                    )
                }
                else -> {
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerVLine,
                            ConstraintLayout.LayoutParams.VERTICAL,
                            0.5f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerHLine,
                            ConstraintLayout.LayoutParams.HORIZONTAL,
                            0f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerVLine2,
                            ConstraintLayout.LayoutParams.VERTICAL,
                            0f
                        )
                    )
                    pkUserContainer?.addView(
                        createGuideline(
                            R.id.dividerHLine2,
                            ConstraintLayout.LayoutParams.HORIZONTAL,
                            0f
                        )
                    )
                }
            }
            // Slot index comes from list order: index 0 gets R.id.pkUser1 and R.id.pkPlaceholder1,
            // and so on up to index 5; later anchors get no slot id. Views are looked up by rid
            // first, then by uid.
            pkMobileUser.forEachIndexed { index, anchor ->
                var view1: View? = null
                var view2: View? = null
                var leftParams: ConstraintLayout.LayoutParams? = null
                var rightParams: ConstraintLayout.LayoutParams? = null
                val views = surfaceViewMap?.get(anchor.rid) ?: surfaceViewMap?.get(anchor.uid)
                if (views != null && views.size > 1) {
                    view1 = views[0]
                    view2 = views[1]
                    if (view1 != null && view1.parent != null) {
                        (view1.parent as ViewGroup).removeView(view1)
                    }
                }
                // The video view gets 0 by 0 (MATCH_CONSTRAINT) params to fill its cell; the
                // placeholder gets -2 (WRAP_CONTENT) params with the same constraints and starts
                // hidden.
                leftParams = createPkLayoutParams(index, preference, 0, 0)
                rightParams = createPkLayoutParams(index, preference, -2, -2)
                when (index) {
                    0 -> {
                        view1?.id = R.id.pkUser1
                        view2?.id = R.id.pkPlaceholder1
                    }
                    1 -> {
                        view1?.id = R.id.pkUser2
                        view2?.id = R.id.pkPlaceholder2
                    }
                    2 -> {
                        view1?.id = R.id.pkUser3
                        view2?.id = R.id.pkPlaceholder3
                    }
                    3 -> {
                        view1?.id = R.id.pkUser4
                        view2?.id = R.id.pkPlaceholder4
                    }
                    4 -> {
                        view1?.id = R.id.pkUser5
                        view2?.id = R.id.pkPlaceholder5
                    }
                    5 -> {
                        view1?.id = R.id.pkUser6
                        view2?.id = R.id.pkPlaceholder6
                    }
                }
                if (view1 != null) {
                    pkUserContainer?.addView(view1, leftParams)
                }
                if (view2 != null) {
                    pkUserContainer?.addView(view2, rightParams)
                    view2.visibility = View.GONE
                }
                // The own rid is bound as local video and any other rid as remote video; when no
                // views were found, view1 is null and null is passed as the view.
                val deviceId = anchor.rid
                if (pushState != null && deviceId == pushState?.mixingState) {
                    currentWorker()?.setLocalVideo(view1, anchor.rid)
                } else {
                    currentWorker()?.setRemoteVideo(view1, anchor.rid)
                }
            }
        } catch (e: Exception) {
            Logger.logPrint(TAG, "combineSurfaceView error-->${e.message}")
        }
    }

    private fun createGuideline(
        viewId: Int,
        orientation: Int,
        percent: Float
    ): Guideline {
        // The id is required because ConstraintSet and the slot params refer to guidelines by id;
        // guidePercent is a fraction of the container's width for vertical lines and its height
        // for horizontal ones.
        val guideline = Guideline(context)
        guideline.id = viewId
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.orientation = orientation
        params.guidePercent = percent
        guideline.layoutParams = params
        return guideline
    }

    private fun createPkLayoutParams(
        index: Int,
        preference: Int,
        width: Int,
        height: Int
    ): ConstraintLayout.LayoutParams {
        // Index and preference pairs without a case return params with no constraints, such as
        // index 2 in the two-column layout or index 3 for 1005. For 1003, index 0 ends at the top
        // of R.id.pkUser4 and index 4 starts at its right edge, so both depend on the index-3
        // slot.
        val params = ConstraintLayout.LayoutParams(width, height)
        when (index) {
            0 -> {
                when (preference) {
                    1003 -> {
                        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToTop = R.id.pkUser4
                        params.rightToLeft = R.id.dividerVLine
                    }
                    1010 -> {
                        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToTop = R.id.dividerHLine
                        params.rightToLeft = R.id.dividerVLine
                    }
                    else -> {
                        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        params.rightToLeft = R.id.dividerVLine
                    }
                }
            }
            1 -> {
                when (preference) {
                    1003, 1005, 1009, 1010 -> {
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToTop = R.id.dividerHLine
                        params.leftToRight = R.id.dividerVLine
                    }
                    1008 -> {
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToTop = R.id.dividerHLine
                        params.leftToRight = R.id.dividerVLine
                        params.rightToLeft = R.id.dividerVLine2
                    }
                    else -> {
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        params.leftToRight = R.id.dividerVLine
                    }
                }
            }
            2 -> {
                when (preference) {
                    1003 -> {
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToTop = R.id.dividerHLine2
                        params.leftToRight = R.id.dividerVLine
                        params.topToBottom = R.id.dividerHLine
                    }
                    1005 -> {
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        params.leftToRight = R.id.dividerVLine
                        params.topToBottom = R.id.dividerHLine
                    }
                    1008 -> {
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToTop = R.id.dividerHLine
                        params.leftToRight = R.id.dividerVLine2
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    1009 -> {
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToTop = R.id.dividerHLine2
                        params.leftToRight = R.id.dividerVLine
                        params.topToBottom = R.id.dividerHLine
                    }
                    1010 -> {
                        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        params.rightToLeft = R.id.dividerVLine
                        params.topToBottom = R.id.dividerHLine
                    }
                }
            }
            3 -> {
                when (preference) {
                    1003 -> {
                        params.rightToLeft = R.id.dividerVLine2
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToBottom = R.id.dividerHLine2
                        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    1008 -> {
                        params.rightToLeft = R.id.dividerVLine2
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToBottom = R.id.dividerHLine
                        params.leftToRight = R.id.dividerVLine
                    }
                    1009 -> {
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToBottom = R.id.dividerHLine2
                        params.leftToRight = R.id.dividerVLine
                    }
                    1010 -> {
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToBottom = R.id.dividerHLine
                        params.leftToRight = R.id.dividerVLine
                    }
                }
            }
            4 -> {
                when (preference) {
                    1003 -> {
                        params.rightToLeft = R.id.dividerVLine
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToBottom = R.id.dividerHLine2
                        params.leftToRight = R.id.pkUser4
                    }
                    1008 -> {
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToBottom = R.id.dividerHLine
                        params.leftToRight = R.id.dividerVLine2
                    }
                }
            }
            5 -> {
                when (preference) {
                    1003 -> {
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToBottom = R.id.dividerHLine2
                        params.leftToRight = R.id.dividerVLine
                    }
                }
            }
        }
        return params
    }

    private fun hideFragment(fragment: Fragment?) {
        // The fragment is hidden, not removed, so showFragmentInContainer can show the same
        // instance again; commitNow applies this synchronously. The board is hidden even when the
        // fragment is not added or parentFragment is null.
        if (fragment != null && fragment.isAdded) {
            val manager = parentFragment
            if (manager != null) {
                val transaction = manager.childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.board_enter, R.anim.board_exit)
                transaction.hide(fragment).commitNow()
            }
        }
        boardView?.visibility = View.GONE
    }

    private fun showFragmentInContainer(
        parent: Fragment?,
        fragment: Fragment?,
        containerId: Int,
        tag: String?
    ) {
        val manager = parent?.childFragmentManager
        val transaction = manager?.beginTransaction()?.apply {
            setCustomAnimations(R.anim.board_enter, R.anim.board_exit)
        }
        // The found fragment only serves as a presence check. When it is absent, the given
        // fragment is added under tag and shown; otherwise the given fragment is shown.
        // runCatching swallows failures such as commitNow after state was saved, and a null parent
        // does nothing.
        val existing = manager?.findFragmentByTag(tag)
        if (existing == null) {
            runCatching { if (fragment != null) {
                transaction?.add(containerId, fragment, tag)
                transaction?.show(fragment)?.commitNow()
            } }
        } else if (fragment != null) {
            runCatching { transaction?.show(fragment)?.commitNow() }
        }
    }

    private fun stopPublishing(channelUid: Int) {
        // State is reset at once, but the view work is posted to the main thread, so it runs after
        // the caller returns; for example, after showLoading has left the channel.
        pushState?.let { state ->
            state.retryCount = -1
        }
        isConnectingMic = false
        mainHandler.post { restoreLocalPreview(channelUid) }
    }

    private fun restoreLocalPreview(channelUid: Int) {
        micCallback?.invoke(false)
        // Removing all children drops the grid or localRender; the preview surface is detached
        // from the grid if it was there and placed back alone with weight 1.
        pushLayout?.removeAllViews()
        if (localSurface?.parent != null) {
            (localSurface?.parent as ViewGroup).removeView(localSurface)
        }
        pushLayout?.addView(localSurface, LinearLayout.LayoutParams(-1, -1, 1f))
        // 0 means PK mode, so every anchor's rid is unbound; otherwise only the saved remote uid
        // is unbound, which is -1 after a previous reset.
        if (channelUid == 0) {
            for (anchor in pkMobileUser) {
                currentWorker()?.setRemoteVideo(null, anchor.rid)
            }
        } else {
            currentWorker()?.setRemoteVideo(null, channelUid)
        }
    }

    private fun setUserViewVisible(uid: Int, hide: Boolean) {
        // With no container or no matching tag nothing changes. Tags hold the rids set by
        // buildPkLayout, so the callback uid must equal a rid to find a slot.
        val container = pkUserContainer
        val v1 = container?.findViewById<SurfaceView>(R.id.pkUser1)
        val v2 = container?.findViewById<SurfaceView>(R.id.pkUser2)
        val v3 = container?.findViewById<SurfaceView>(R.id.pkUser3)
        val v4 = container?.findViewById<SurfaceView>(R.id.pkUser4)
        val v5 = container?.findViewById<SurfaceView>(R.id.pkUser5)
        val v6 = container?.findViewById<SurfaceView>(R.id.pkUser6)
        val p1 = container?.findViewById<View>(R.id.pkPlaceholder1)
        val p2 = container?.findViewById<View>(R.id.pkPlaceholder2)
        val p3 = container?.findViewById<View>(R.id.pkPlaceholder3)
        val p4 = container?.findViewById<View>(R.id.pkPlaceholder4)
        val p5 = container?.findViewById<View>(R.id.pkPlaceholder5)
        val p6 = container?.findViewById<View>(R.id.pkPlaceholder6)
        when {
            // hide true makes the surface transparent and shows the placeholder; hide false
            // restores full opacity, hides the placeholder and rebinds the remote video to this
            // surface. Only the first matching slot changes.
            v1?.tag == uid -> {
                v1?.alpha = if (hide) 0f else 1f
                p1?.visibility = if (hide) View.VISIBLE else View.GONE
                if (!hide) currentWorker()?.setRemoteVideo(v1, uid)
            }
            v2?.tag == uid -> {
                v2?.alpha = if (hide) 0f else 1f
                p2?.visibility = if (hide) View.VISIBLE else View.GONE
                if (!hide) currentWorker()?.setRemoteVideo(v2, uid)
            }
            v3?.tag == uid -> {
                v3?.alpha = if (hide) 0f else 1f
                p3?.visibility = if (hide) View.VISIBLE else View.GONE
                if (!hide) currentWorker()?.setRemoteVideo(v3, uid)
            }
            v4?.tag == uid -> {
                v4?.alpha = if (hide) 0f else 1f
                p4?.visibility = if (hide) View.VISIBLE else View.GONE
                if (!hide) currentWorker()?.setRemoteVideo(v4, uid)
            }
            v5?.tag == uid -> {
                v5?.alpha = if (hide) 0f else 1f
                p5?.visibility = if (hide) View.VISIBLE else View.GONE
                if (!hide) currentWorker()?.setRemoteVideo(v5, uid)
            }
            v6?.tag == uid -> {
                v6?.alpha = if (hide) 0f else 1f
                p6?.visibility = if (hide) View.VISIBLE else View.GONE
                if (!hide) currentWorker()?.setRemoteVideo(v6, uid)
            }
        }
    }
}
