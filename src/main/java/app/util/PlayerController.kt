/*
 * Keeps two app-wide video views in one singleton: a main player, created with preload settings
 * and event listeners, and a second "pk" player made on demand. Callers move these views between
 * layouts, size them, set volume, and start, pause or release them. The main view's events reach
 * nested listener objects that pass them on to a primary and a secondary listener held by soft
 * reference, in that order; prepared and completion events instead start or replay the main view.
 * An ordered set of preload URLs mirrors what was added to the main view and is capped at four.
 * Until createMainVideoView or getMainVideoView runs, the main-view setters do nothing because
 * every call on the view is null-safe.
 */
package app.util

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.banner.PlayerListener
import app.core.AppGlobals
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.source.UrlSource
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.setViewVisibility
import java.lang.ref.SoftReference

object PlayerController {
    /**
     * Memory budget passed to the main view's setMaxPreloadMemorySizeMB when it is created.
     */
    private const val PRELOAD_MEMORY_SIZE_MB = 96
    /**
     * Cap on tracked preload URLs; addPreloadUrl (through trimPreloadCache) and
     * replacePreloadCache both keep the set at or below this size.
     */
    private const val MAX_PRELOAD_COUNT = 4

    /**
     * Null until createMainVideoView runs, and null again after releaseVideoView, which lets the
     * next getMainVideoView build a fresh view.
     */
    private var mainVideoView: ZalvoTiaVideoView? = null
    /**
     * Null until createPkVideoView; releasePkVideoView and detachPkVideoView set it back to null.
     */
    private var pkVideoView: ZalvoTiaVideoView? = null

    /**
     * If the garbage collector clears a listener, get() returns null and events skip that side
     * without any unregister call.
     */
    private var primaryListenerRef: SoftReference<PlayerListener>? = null
    private var secondaryListenerRef: SoftReference<PlayerListener>? = null
    /**
     * Insertion-ordered with no duplicates, so the first element is the earliest added URL still
     * tracked.
     */
    private val livePreloadUrls = linkedSetOf<String>()

    /**
     * These nested objects are registered on the main view in createMainVideoView and removed in
     * releaseVideoView.
     */
    private val videoSizeChangedListener: IPlayer.OnVideoSizeChangedListener =
        VideoSizeListener

    private val renderingStartListener = RenderingStartListener

    private val errorListener = ErrorListener

    private val infoListener = InfoListener

    private val preparedListener = PreparedListener

    private val completionListener = CompletionListener

    /**
     * Evicts from the front until the cap holds: with A,B,C,D tracked, adding E gives five, so A
     * is removed and dropped from the main view, leaving B,C,D,E. Only addPreloadUrl calls it,
     * while holding the lock.
     */
    private fun trimPreloadCache() {
        while (livePreloadUrls.size > MAX_PRELOAD_COUNT) {
            // The break only guards an empty set, which the size check already rules out.
            val removeUrl = livePreloadUrls.firstOrNull() ?: break
            livePreloadUrls.remove(removeUrl)
            mainVideoView?.removePreloadSource(removeUrl)
        }
    }

    /**
     * " url " and "url" become the same entry, and null or blank input becomes null, so the
     * preload methods ignore it.
     */
    private fun normalizeUrl(url: String?): String? {
        return url?.trim()?.takeIf { it.isNotEmpty() }
    }

    fun isPkPlaying(): Boolean = pkVideoView?.isInPlaybackState() == true
    fun hasPkVideoView(): Boolean = pkVideoView != null
    fun getPkVolume(): Float? = pkVideoView?.getVolume()

    /**
     * Nulling the field lets a later createPkVideoView build a new view instead of returning
     * early.
     */
    fun releasePkVideoView() {
        LogUtil.logPrint("ZalvoTiaVideoView", "releasePkVideoView pkVideoView=$pkVideoView")
        pkVideoView?.release()
        pkVideoView = null
    }

    /**
     * Listeners are cleared before release. clearPreloadCache must run while mainVideoView is
     * still set, because it reaches the view only through that field.
     */
    fun releaseVideoView() {
        LogUtil.logPrint("ZalvoTiaVideoView", "releaseVideoView")
        mainVideoView?.run {
            setOnRenderingStartListener(null)
            setOnErrorListener(null)
            setOnInfoListener(null)
            setOnVideoSizeChangedListener(null)
            setOnPreparedListener(null)
            setOnCompletionListener(null)
            clearPreloadCache()
            release()
        }
        mainVideoView = null
    }

    /**
     * Unlike releasePkVideoView, this hides and mutes the view and takes it out of its parent
     * before releasing it; an exception from removeView is swallowed.
     */
    fun detachPkVideoView() {
        pkVideoView?.let {
            it.alpha = 0f
            it.setVolume(0f)
            try {
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeView(it)
                }
            } catch (_: Exception) {
            }
            it.release()
            pkVideoView = null
        }
    }

    /**
     * A null view, or a parent that is not a ViewGroup, does nothing, and runCatching swallows any
     * failure.
     */
    fun removeFromParent(view: View?) {
        runCatching { (view?.parent as? ViewGroup)?.removeView(view) }
    }

    /**
     * Makes the tracked set equal to the first four distinct non-blank arguments. Example: tracked
     * {A,B}, called with (B, C, " ", D, E, F): next is {B,C,D,E}; A is dropped from the view, C, D
     * and E are added, and F is ignored.
     */
    @Synchronized
    fun replacePreloadCache(vararg urls: String) {
        val nextUrls = linkedSetOf<String>()
        urls.forEach { item ->
            normalizeUrl(item)?.let { normalized ->
                if (nextUrls.size < MAX_PRELOAD_COUNT) {
                    nextUrls.add(normalized)
                }
            }
        }

        // Uses an explicit iterator so stale entries can be removed while walking the set.
        val iterator = livePreloadUrls.iterator()
        while (iterator.hasNext()) {
            val url = iterator.next()
            if (url !in nextUrls) {
                mainVideoView?.removePreloadSource(url)
                iterator.remove()
            }
        }

        // add returns false for URLs already kept, so only new ones reach addPreloadSource; kept
        // URLs keep their place and new ones go at the end.
        nextUrls.forEach { url ->
            if (livePreloadUrls.add(url)) {
                mainVideoView?.addPreloadSource(url)
            }
        }
        LogUtil.logPrint("ZalvoTiaVideoView", "replaceVideoViewPreloadCache tracked=${livePreloadUrls.size}")
    }

    fun setVideoAlpha(alpha: Float) {
        mainVideoView?.alpha = alpha
        pkVideoView?.alpha = alpha
    }

    /** The same single manager, for callers that ask for an instance. */
    @JvmField
    val instance: PlayerController = this

    @JvmStatic
    fun getInstance(): PlayerController = this

    /** The float window's listener of the player (kept apart from the room screen's). */
    fun setPlayerListener(videoListener: PlayerListener?) = setSecondaryListener(videoListener)

    fun setMainSource(urlSource: UrlSource) = setMainDataSource(urlSource)

    /** The room screen's listener of the main video. */
    fun setVideoListener(videoListener: PlayerListener?) = setPrimaryListener(videoListener)

    /** Moves the main video view down by offset pixels (0 puts it back at the top). */
    fun setMainOffset(offset: Float) {
        mainVideoView?.y = offset
    }

    fun updateVideoLayoutProgress(flag: Boolean, finalSh: Int, finalSw: Int, radio: Float, value: Int, marginTop: Float) =
        updateMainLayoutByProgress(flag, finalSh, finalSw, radio, value, marginTop)

    /**
     * Passing null clears the side; a new listener replaces the previous one.
     */
    fun setSecondaryListener(videoListener: PlayerListener?) {
        secondaryListenerRef = videoListener?.let { SoftReference(it) }
    }

    fun setPrimaryListener(videoListener: PlayerListener?) {
        primaryListenerRef = videoListener?.let { SoftReference(it) }
    }

    /**
     * Weight only takes effect when the parent is a LinearLayout.
     */
    fun setPkLayout(width: Int, height: Int, weight: Float) {
        pkVideoView?.layoutParams = LinearLayout.LayoutParams(width, height, weight)
    }

    fun setPkVolume(volume: Float) {
        pkVideoView?.setVolume(volume)
    }

    // Returns 0 when muted, 1 when unmuted, -1 when the pk view is missing or not playing.
    fun togglePkMute(isClosed: Boolean): Int {
        // isClosed true mutes and false unmutes, and only while the pk view is playing.
        return pkVideoView?.let { pkView ->
            if (pkView.isInPlaybackState()) {
                if (isClosed) {
                    pkView.setVolume(0f)
                    0
                } else {
                    pkView.setVolume(1f)
                    1
                }
            } else {
                -1
            }
        } ?: -1
    }

    /**
     * A new URL goes to the end and then the oldest entries beyond four are evicted, so the view
     * briefly holds five sources. A URL already tracked is neither re-added nor moved.
     */
    @Synchronized
    fun addPreloadUrl(url: String?) {
        normalizeUrl(url)?.let { normalized ->
            if (livePreloadUrls.add(normalized)) {
                mainVideoView?.addPreloadSource(normalized)
                trimPreloadCache()
            }
        }
    }

    fun setMainAlpha(alpha: Float) {
        mainVideoView?.alpha = alpha
    }

    fun setMainAudioMode(audioMode: Boolean) {
        mainVideoView?.setAudioMode(audioMode)
    }

    fun setMainDataSource(urlSource: UrlSource) {
        mainVideoView?.setDataSource(urlSource)
    }

    /**
     * removePreloadSource is called even when the URL was not tracked.
     */
    @Synchronized
    fun removePreloadUrl(url: String?) {
        normalizeUrl(url)?.let { normalized ->
            livePreloadUrls.remove(normalized)
            mainVideoView?.removePreloadSource(normalized)
        }
    }

    fun setMainLoop(isLooper: Boolean) {
        mainVideoView?.setLoop(isLooper)
    }

    fun setMainLayout(width: Int, height: Int, weight: Float) {
        mainVideoView?.layoutParams = LinearLayout.LayoutParams(width, height, weight)
    }

    fun setMainMute(mute: Boolean) {
        mainVideoView?.setMute(mute)
    }

    fun setMainScaleMode(scaleMode: IPlayer.ScaleMode) {
        mainVideoView?.setScaleModel(scaleMode)
    }

    /**
     * Runs on screen exit. The pk view is released unless a float window shows. With more than one
     * activity and a call not from the float window, it returns early and leaves the main player
     * and listeners alone. Otherwise it clears the leaving side's listener and releases the main
     * view when no float window shows. Example: float showing, call from float, two activities:
     * the pk view is kept, the secondary listener cleared, the main view kept.
     */
    fun releaseVideoViewsOnExit(isFromFloat: Boolean) {
        runCatching {
            if (!ZalvoTiaApplication.getInstance().isFloatShowing()) {
                LogUtil.logPrint("ZalvoTiaVideoView", "setVideoViewStopDestroy pkVideoView=$pkVideoView")
                releasePkVideoView()
            }
            if (ZalvoTiaApplication.getInstance().activityCount > 1 && !isFromFloat) {
                // runCatching is inline, so this return leaves releaseVideoViewsOnExit itself.
                return
            }

            if (isFromFloat) {
                setSecondaryListener(null)
            } else {
                setPrimaryListener(null)
            }

            if (mainVideoView != null && !ZalvoTiaApplication.getInstance().isFloatShowing()) {
                releaseVideoView()
            }
        }
    }

    fun setMainVolume(volume: Float) {
        mainVideoView?.setVolume(volume)
    }

    /**
     * Moves the main view to the same y. Any pk playback is stopped before the new path is set;
     * the view is then shown, set to the given volume, made opaque and started.
     */
    fun startPkPlayback(marginTop: Float, rtmpPKUrl: String?, toVolume: Float) {
        mainVideoView?.y = marginTop
        pkVideoView?.apply {
            y = marginTop
            if (isPlaying()) {
                stopPlayback()
            }
            setViewVisibility(this, true)
            setVolume(toVolume)
            alpha = 1.0f
            setVideoPath(rtmpPKUrl)
            start()
        }
    }

    fun resumeVideoViews() {
        if (mainVideoView?.isInPlaybackState() == true) {
            mainVideoView?.resume()
        }
        if (pkVideoView?.isInPlaybackState() == true) {
            pkVideoView?.resume()
        }
    }

    /**
     * flag true gives height sh at the top; otherwise height is sw * radio at marginTop, e.g. 1080
     * * 0.75 = 810. Width is unchanged, and nothing happens when layoutParams is null.
     */
    fun adjustPkLayout(
        flag: Boolean,
        sh: Int,
        sw: Int,
        marginTop: Float,
        radio: Float
    ){
        pkVideoView?.let { v ->
            v.layoutParams?.let { lp ->
                if (flag) {
                    lp.height = sh
                    v.layoutParams = lp
                    v.y = 0f
                } else {
                    lp.height = (sw * radio).toInt()
                    v.layoutParams = lp
                    v.y = marginTop
                }
            }
        }
    }

    /**
     * flag true with radio 1 gives full width: fillType 0 uses MATCH_PARENT height at y 0, and any
     * other fillType scales height to the video aspect and centers it. flag true with another
     * radio fills sw by sh. flag false uses height finalSh when density > 0.8, else sw * radio, at
     * marginTop.
     */
    fun adjustMainLayout(
        flag: Boolean,
        radio: Float,
        sw: Int,
        sh: Int,
        finalSh: Int,
        marginTop: Float,
        density: Float,
        fillType: Int,
        videoWidth: Int,
        videoHeight: Int
    ){
        mainVideoView?.let { v ->
            val lp = v.layoutParams ?: return
            if (flag) {
                if (radio == 1f) {
                    lp.width = sw
                    var y = 0f
                    if (fillType == 0) {
                        lp.height = -1
                    } else {
                        // Example: sw 1080 and a 1280x720 video give h = 607; with sh 2340, y =
                        // (2340 - 607) / 2 = 866.5.
                        val h = (sw * 1f / videoWidth * videoHeight).toInt()
                        lp.height = h
                        if (h < sh) {
                            y = (sh - h) / 2f
                            // The posted block runs after v.y is set below and replaces that y
                            // only when the parent turns out taller than sh.
                            val root = v.parent
                            if (root != null) {
                                // Re-center once the parent's real height is known
                                (root as ViewGroup).post {
                                    val rootHeight = root.height
                                    if (sh < rootHeight) {
                                        y = ((rootHeight - h) / 2f)
                                        v.y = y
                                    }
                                }
                            }
                        }
                    }
                    v.y = y
                } else {
                    lp.width = sw
                    lp.height = sh
                    v.y = 0f
                }
            } else {
                if (density > 0.8) {
                    lp.width = sw
                    lp.height = finalSh
                } else {
                    lp.width = sw
                    lp.height = (sw * radio).toInt()
                }
                v.y = marginTop
            }
            v.layoutParams = lp
        }
    }

    /**
     * Assumes layoutParams is non-null; puts the view at sw by sh at the top.
     */
    fun resetMainLayout(sw: Int, sh: Int){
        mainVideoView?.let { v ->
            v.layoutParams = v.layoutParams.apply {
                width = sw
                height = sh
            }
            v.y = 0f
        }
    }

    fun isMainPlaying(): Boolean = mainVideoView?.isInPlaybackState() == true

    /**
     * Layout params are set before the view is moved into viewGroup.
     */
    fun addPkVideoView(viewGroup: ViewGroup?, width: Int, height: Int, weight: Float) {
        if (viewGroup == null) return
        setPkLayout(width, height, weight)
        removeFromParent(pkVideoView)
        pkVideoView?.let { view -> viewGroup.addView(view) }
    }

    fun hasMainVideoView(): Boolean = mainVideoView != null

    /**
     * Layout params are set after adding, and the view is made visible and opaque at y 0.
     */
    fun insertPkVideoView(videoLinear: LinearLayout?, width: Int, height: Int, weight: Float) {
        val view = pkVideoView ?: return
        removeFromParent(view)
        videoLinear?.addView(view)
        view.alpha = 1f
        view.y = 0f
        setViewVisibility(view, true)
        setPkLayout(width, height, weight)
    }

    fun pauseMainVideoView() {
        mainVideoView?.pause()
    }

    /**
     * Removed from viewGroup and from any other parent, then inserted as the first child.
     */
    fun insertMainVideoView(viewGroup: LinearLayout?, width: Int, height: Int, weight: Float) {
        if (viewGroup == null) return
        viewGroup.removeView(mainVideoView)
        removeFromParent(mainVideoView)
        setMainLayout(width, height, weight)
        mainVideoView?.let { view -> viewGroup.addView(view, 0) }
    }

    fun startMainVideoView() {
        mainVideoView?.start()
    }

    /**
     * Unlike insertMainVideoView, this also resets alpha, volume, y and scale mode and starts
     * playback; with a null videoLinear the view is detached but still started.
     */
    fun addMainVideoView(videoLinear: LinearLayout?, width: Int, height: Int, weight: Float) {
        val view = mainVideoView ?: return
        removeFromParent(view)
        videoLinear?.addView(view)
        setMainLayout(width, height, weight)
        view.alpha = 1f
        view.setVolume(1f)
        view.y = 0f
        view.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
        view.start()
        LogUtil.logDebugTagged("ZalvoTiaVideoView", "addVideoViewToWindow")
    }

    fun startVideoViewPlayback() {
        LogUtil.logDebugTagged("ZalvoTiaVideoView", "videoViewStart")
        mainVideoView?.start()
    }

    /**
     * Interpolates height between finalSw * radio and finalSh by value 0..100. Example: flag true,
     * finalSh 2000, finalSw 1000, radio 0.5, value 25 gives 2000 - 1500 * 75 / 100 = 875, and y =
     * 0.75 * marginTop; value 100 reaches finalSh at y 0. flag false runs the other way.
     */
    fun updateMainLayoutByProgress(flag: Boolean, finalSh: Int, finalSw: Int, radio: Float, value: Int, marginTop: Float) {
        mainVideoView?.let { v ->
            val lp = v.layoutParams
            if (flag) {
                lp?.height = (finalSh.toFloat() - (finalSh.toFloat() - finalSw.toFloat() * radio) * (100 - value) / 100).toInt()
                v.layoutParams = lp
                v.y = marginTop - value * marginTop / 100
            } else {
                lp.height = (finalSh.toFloat() - (finalSh.toFloat() - finalSw.toFloat() * radio) * value / 100).toInt()
                v.layoutParams = lp
                v.y = marginTop * value / 100
            }
        }
    }

    /**
     * Each view changes only while playing. A volume of 1 is not applied to the pk view when
     * isPkHasVolume is false; any other value, including 0, is.
     */
    fun updateVolumes(volume: Float, isPkHasVolume: Boolean) {
        if (mainVideoView?.isInPlaybackState() == true) mainVideoView?.setVolume(volume)
        if (pkVideoView?.isInPlaybackState() == true) {
            if (volume == 1f && !isPkHasVolume) return
            pkVideoView?.setVolume(volume)
        }
    }

    fun muteBackgroundPkVideo() {
        if (!ZalvoTiaApplication.getInstance().isFloatShowing()) {
            pkVideoView?.setVolume(0f)
        }
    }

    /**
     * radio 1 gives full width, MATCH_PARENT height and y 0; other ratios set height sw * radio
     * and leave y as it is.
     */
    fun changeMainVideoLayout(radio: Float, sw: Int) {
        LogUtil.logPrint("ZalvoTiaVideoView", "changeVideoViewLayoutParams radio=${radio} sw=${sw}")
        mainVideoView?.let { v ->
            val lpp = v.layoutParams
            if (radio == 1f) {
                lpp?.width = sw
                lpp?.height = -1
                v.y = 0f
            } else {
                lpp?.width = sw
                lpp?.height = (sw * radio).toInt()
            }
            v.layoutParams = lpp
        }
    }

    /**
     * Each tracked URL is removed from the view, then the view's clearPreloadSources is called;
     * the set is emptied even when no main view exists.
     */
    @Synchronized
    fun clearPreloadCache() {
        livePreloadUrls.forEach { url ->
            mainVideoView?.removePreloadSource(url)
        }
        livePreloadUrls.clear()
        mainVideoView?.clearPreloadSources()
    }

    fun setPkLayoutSize(width: Int, height: Int, weight: Float) = setPkLayout(width, height, weight)

    fun setMainLayoutSize(width: Int, height: Int, weight: Float) = setMainLayout(width, height, weight)

    /**
     * Returns early if a pk view exists. The new view starts hidden with autoplay on and is added
     * to viewGroup only when one is given.
     */
    @Synchronized
    fun createPkVideoView(viewGroup: ViewGroup?, width: Int, height: Int, weight: Float) {
        LogUtil.logDebugTagged("ZalvoTiaVideoView", "createPkVideoView   ${pkVideoView == null} ")
        if (pkVideoView != null) return
        pkVideoView = ZalvoTiaVideoView(AppGlobals.appContext).apply {
            initPlayer(0, false)
            layoutParams = LinearLayout.LayoutParams(width, height, weight)
            setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
            setAutoPlay(true)
            setViewVisibility(this, false)
            y = 0f
        }
        if (viewGroup != null) {
            removeFromParent(pkVideoView)
            viewGroup.addView(pkVideoView)
        }
    }

    /**
     * Returns early if a view exists. Preload count and memory are set before initPlayer. Alpha 0
     * keeps it invisible until a caller such as addMainVideoView raises it.
     */
    @Synchronized
    fun createMainVideoView() {
        LogUtil.logDebugTagged("ZalvoTiaVideoView", "createVideoView   ${mainVideoView == null} ")
        if (mainVideoView != null) return

        mainVideoView = ZalvoTiaVideoView(AppGlobals.appContext).apply {
            setPreloadCount(2)
            setMaxPreloadMemorySizeMB(PRELOAD_MEMORY_SIZE_MB)
            initPlayer(0, true)
            removeFromParent(this)
            setOnRenderingStartListener(renderingStartListener)
            setOnErrorListener(errorListener)
            setOnInfoListener(infoListener)
            setOnVideoSizeChangedListener(videoSizeChangedListener)
            setOnPreparedListener(preparedListener)
            setOnCompletionListener(completionListener)
            setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
            setAutoPlay(true)
            setInUse(true)
            alpha = 0F
        }
    }

    /**
     * Creates the main view lazily, so the result is non-null unless creation fails.
     */
    fun getMainVideoView(): ZalvoTiaVideoView? {
        if (mainVideoView == null) {
            createMainVideoView()
        }
        return mainVideoView
    }

    fun getMainScaleMode(): IPlayer.ScaleMode? = mainVideoView?.getScaleModel()

    /**
     * Reads the on-screen y only when firstVideoYpos is below 1 and a main view exists, and keeps
     * the input if that y is 0 or less. Example: input 0 with the view at 240 gives 240; input 150
     * gives 150.
     */
    fun getVideoViewScreenY(firstVideoYpos: Int): Int {
        var yoffsetPos = firstVideoYpos
        if (mainVideoView != null && yoffsetPos < 1) {
            val ll = IntArray(2)
            mainVideoView?.getLocationOnScreen(ll)
            if (ll[1] > 0) yoffsetPos = ll[1]
        }
        return yoffsetPos
    }

    fun pauseVideoViews() {
        if (mainVideoView?.isInPlaybackState() == true) mainVideoView?.pause()
        if (pkVideoView?.isInPlaybackState() == true) pkVideoView?.pause()
    }

    /**
     * Also hides the view, unlike pauseMainVideoView.
     */
    fun pausePkVideoView() {
        LogUtil.logPrint("ZalvoTiaVideoView", "pausePkVideoView pkVideoView=$pkVideoView")
        pkVideoView?.pause()
        setViewVisibility(pkVideoView, false)
    }

    /**
     * The main view keeps playing while a float window shows.
     */
    fun pauseMainVideoOnBackground() {
        if (!ZalvoTiaApplication.getInstance().isFloatShowing()) {
            mainVideoView?.pause()
        }
    }

    private object VideoSizeListener : IPlayer.OnVideoSizeChangedListener {
        override fun onVideoSizeChanged(width: Int, height: Int) {
            LogUtil.logPrint("VideoManager", "liveroom videoview onVideoSizeChanged: width->$width  height->$height")
            primaryListenerRef?.get()?.onVideoSizeChanged(width, height)
            secondaryListenerRef?.get()?.onVideoSizeChanged(width, height)
        }
    }

    private object RenderingStartListener : IPlayer.OnRenderingStartListener {
        override fun onRenderingStart() {
            primaryListenerRef?.get()?.onRenderingStart()
            secondaryListenerRef?.get()?.onRenderingStart()
        }
    }

    /**
     * A null ErrorInfo is only logged, not forwarded.
     */
    private object ErrorListener : IPlayer.OnErrorListener {
        override fun onError(info: ErrorInfo?) {
            LogUtil.logPrint("VideoManager", "liveroom videoview onErrorListener: ${info?.code}")
            if (info == null) return
            primaryListenerRef?.get()?.onError(info)
            secondaryListenerRef?.get()?.onError(info)
        }
    }

    private object InfoListener : IPlayer.OnInfoListener {
        override fun onInfo(bean: InfoBean?) {
            LogUtil.logPrint("VideoManager", "liveroom videoview onInfoListener: ${bean?.code}${bean?.extraMsg}")
            if (bean == null) return
            primaryListenerRef?.get()?.onInfo(bean)
            secondaryListenerRef?.get()?.onInfo(bean)
        }
    }

    /**
     * Prepared events start only the main view.
     */
    private object PreparedListener : IPlayer.OnPreparedListener {
        override fun onPrepared() {
            LogUtil.logDebugTagged("VideoManager", "liveroom videoview onPrepared")
            mainVideoView?.start()
        }
    }

    /**
     * Completion restarts the main view through replay.
     */
    private object CompletionListener : IPlayer.OnCompletionListener {
        override fun onCompletion() {
            LogUtil.logDebugTagged("VideoManager", "liveroom videoview onCompletion")
            mainVideoView?.replay()
        }
    }
}
