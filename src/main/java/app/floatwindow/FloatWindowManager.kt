/*
 * Keeps a process-wide registry of floating windows keyed by tag, where a null tag maps to
 * defaultTag. FloatWindowBuilder collects a FloatConfig and hands it to createFloat, which rejects
 * a missing room or an already registered tag. It then picks the helper class by room type and
 * asks that helper to show itself. The helper is added to floatViews only when FloatCreateCallback
 * reports success, and the application's isFloatShowing flag follows each outcome.
 */
package app.floatwindow

import android.app.Activity
import android.content.Context
import android.view.View
import app.core.AppGlobals
import app.util.Logger
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseRoomInfo
import com.ixvavel.sixninexiu.bean.FloatConfig
import java.util.concurrent.ConcurrentHashMap

object FloatWindowManager {
    /**
     * Each key has already been normalised by orDefaultTag. Being a ConcurrentHashMap, its
     * iteration in the loops below does not throw if entries change meanwhile.
     */
    val floatViews: ConcurrentHashMap<String, FloatingWindowHelper> =
        ConcurrentHashMap()
    const val defaultTag = "default_tag"
    const val liveRoomTag = "live_room_flat_tag"

    /**
     * Side effect: writes the normalised tag back into config, so a null floatTag becomes
     * defaultTag before FloatCreateCallback stores the helper under it.
     */
    private fun isTagRegistered(config: FloatConfig): Boolean {
        config.floatTag = orDefaultTag(config.floatTag)
        return floatViews.containsKey(config.floatTag)
    }

    /**
     * Only dismisses each helper's info panel; the entries stay in floatViews.
     */
    fun destroyAll() {
        floatViews.let { views ->
            for (entry in views) {
                entry.value?.dismissInfoPanel()
            }
        }
    }

    fun updateForActivity(activityString: String?) {
        if (activityString == null) {
            return
        }
        floatViews.let {
            for (entry in it) {
                val floatConfig = entry.value.floatConfig
                if (floatConfig != null) {
                    // Content is hidden for activities whose class name is in the filter set
                    // filled by withFilterClasses. For example, with filterSet {"a.Main"}, passing
                    // "a.Main" sets visibility to false and any other name sets it to true.
                    entry.value.setFilterContentVisible(!floatConfig.filterSet.contains(activityString))
                }
            }
        }
    }

    /**
     * The same flag is passed for both close arguments, and the entry is not removed from
     * floatViews here.
     */
    fun releaseView(tag: String?, isReleaseVideo: Boolean) {
        val helper: FloatingWindowHelper? = findView(tag)
        helper?.close(isReleaseVideo, isReleaseVideo)
    }

    class FloatCreateCallback(
        private val helper: FloatingWindowHelper,
        private val config: FloatConfig,
        private val context: Context
    ) : ResultCallback {
        /**
         * Registration waits for this result, so a window that fails to show is never stored;
         * isFloatShowing is set to the outcome either way.
         */
        override fun onResult(success: Boolean) {
            if (success) {
                ZalvoTiaApplication.getInstance().isFloatShowing = true
                floatViews.put(orDefaultTag(config.floatTag), helper)
            } else {
                ZalvoTiaApplication.getInstance().isFloatShowing = false
            }
        }
    }

    fun createFloat(context: Context, config: FloatConfig) {
        val roomInfo: BaseRoomInfo? = config.roomInfo
        if (roomInfo == null) {
            ZalvoTiaApplication.getInstance().isFloatShowing = false
            Logger.logDebug("roomInfo为空 创建失败")
            return
        }
        // A duplicate tag aborts and leaves the registered helper as it is.
        if (isTagRegistered(config)) {
            ZalvoTiaApplication.getInstance().isFloatShowing = false
            Logger.logDebug("存在相同的tag 创建失败")
            return
        }
        // Room type 19 selects VoiceLinkFloat; every other type gets RoomFloatPlayer.
        val helper: FloatingWindowHelper = if (roomInfo.roomType == 19) {
            VoiceLinkFloat(context, config)
        } else {
            RoomFloatPlayer(context, config)
        }
        val callback: ResultCallback = FloatCreateCallback(helper, config, context)
        helper.showWindow(callback)
    }

    fun findView(tag: String?): FloatingWindowHelper? {
        // Lookup and removal both normalise the tag, so null addresses the entry stored under
        // defaultTag.
        return floatViews[orDefaultTag(tag)]
    }

    fun removeView(tag: String?) {
        floatViews.remove(orDefaultTag(tag))
    }

    /**
     * Collects settings into a fresh FloatConfig; each with* call changes it and returns this for
     * chaining.
     */
    class FloatWindowBuilder constructor(activity: Context) {
        private val context: Context
        private val config: FloatConfig
        fun withScaleRatio(defaultScaleRatio: Float): FloatWindowBuilder {
            config.defaultScaleRatio = defaultScaleRatio
            return this
        }

        fun withFilterClasses(vararg clazz: Class<*>): FloatWindowBuilder {
            for (cls in clazz) {
                // Stores fully qualified class names, which updateForActivity compares against the
                // activity string.
                config.filterSet.add(cls.name)
            }
            return this
        }

        fun withGravity(gravity: Int): FloatWindowBuilder {
            config.gravity = gravity
            return this
        }

        fun withAudioMode(isVideoMode: Boolean): FloatWindowBuilder {
            config.isAudioMode = isVideoMode
            return this
        }

        fun withLayoutId(layoutId: Int): FloatWindowBuilder {
            config.layoutId = layoutId
            return this
        }

        fun withLayoutView(layoutView: View): FloatWindowBuilder {
            config.layoutView = layoutView
            return this
        }

        fun withPkVideoShow(pkVideoIsShow: Boolean): FloatWindowBuilder {
            config.pkVideoIsShow = pkVideoIsShow
            return this
        }

        fun withPkVideoRtmp(pkVideoRtmp: String): FloatWindowBuilder {
            config.pkVideoRtmp = pkVideoRtmp
            return this
        }

        fun withPkVideoType(pkType: Int): FloatWindowBuilder {
            config.pkVideoType = pkType
            return this
        }

        fun withRealRoomType(realType: Int): FloatWindowBuilder {
            config.realRoomType = realType
            return this
        }

        fun withRoomInfo(roomInfo: BaseRoomInfo): FloatWindowBuilder {
            config.roomInfo = roomInfo
            return this
        }

        fun withStartX(startX: Int): FloatWindowBuilder {
            config.startX = startX
            return this
        }

        fun withStartY(startY: Int): FloatWindowBuilder {
            config.startY = startY
            return this
        }

        fun withFloatTag(tag: String): FloatWindowBuilder {
            config.floatTag = tag
            return this
        }

        fun withVideoRtmp(videoRtmp: String): FloatWindowBuilder {
            config.videoRtmp = videoRtmp
            return this
        }

        fun show() {
            // createFloat runs only when layoutId or layoutView is null; with both set, show()
            // does nothing.
            if (config.layoutId == null || config.layoutView == null) {
                createFloat(context, config)
            }
        }

        init {
            config = FloatConfig()
            this.context = activity
        }
    }

    /**
     * Falls back to the application context when the argument is null, is not an Activity, or is
     * an Activity that is finishing.
     */
    fun createVoiceFloat(activity: Context?): FloatWindowBuilder {
        return if (activity == null) {
            FloatWindowBuilder(AppGlobals.appContext)
        } else {
            if (activity is Activity) {
                if (activity.isFinishing) {
                    FloatWindowBuilder(AppGlobals.appContext)
                } else {
                    FloatWindowBuilder(activity)
                }
            } else {
                FloatWindowBuilder(AppGlobals.appContext)
            }
        }
    }

    private fun orDefaultTag(tag: String?): String {
        return tag ?: defaultTag
    }
}
