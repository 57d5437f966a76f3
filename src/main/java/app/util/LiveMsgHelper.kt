/*
 * Supplies helpers and shared state for live chat messages. These helpers map a style suffix to
 * three drawable resource IDs (background, left, right) looked up by name. They also compute a
 * visible height from the real screen height, an offset and the navigation bar. A softly
 * referenced SVGA entity is handed out only while it is still in memory. The `var` fields are
 * mutable global state that callers read and write directly.
 */
package app.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference

object LiveMsgHelper {

    private const val SUFFIX_XINGYAO = "xingyao"
    private const val SUFFIX_ZHANSHEN = "zhanshen"
    private const val SUFFIX_WANGZHE = "wangzhe"

    private const val logTag = "S11Helper : "

    const val labelOne = "力挽狂澜"

    var currentSuffix: String? = null
    var pendingList: List<String>? = null

    var cachedOffset = 0
    var cachedEnabled = false
    const val pkTag = "pks12"
    private var svgaParser: SVGAParser? = null
    private var svgaEntityRef: SoftReference<SVGAVideoEntity>? = null

    /**
     * Resolves a drawable by name at runtime; Android returns 0 when no drawable has that name, so
     * callers get 0 rather than an error.
     */
    fun getDrawableId(context: Context, name: String): Int {
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    /**
     * Uses real metrics, which include system bars. If the service is not a WindowManager, the
     * metrics are never filled and their default height is returned.
     */
    private fun getScreenHeight(context: Context): Int {
        val dm = DisplayMetrics()
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        windowManager?.defaultDisplay?.getRealMetrics(dm)

        return dm.heightPixels
    }

    fun computeVisibleHeight(
        context: Context, window: Window, offset: Int
    ): Int {
        val screenHeight = getScreenHeight(context)

        // Both `-1` and `0` fall back to a third of the screen, e.g. 2400 px → 800.
        if (offset == -1) {
            return screenHeight / 3
        }
        if (offset == 0) {
            return screenHeight / 3
        }

        // 有导航栏时再减去导航栏高度
        if (ScreenUtils2.isNavigationBarShown(context, window) ||
            ScreenUtils2.hasNoHardwareKeys(context)
        ) {
            // Worked case: screen 2400, offset 600, nav bar 120 gives 1680; a non-positive nav
            // height falls through to 2400 − 600 = 1800.
            val navHeight = ScreenUtils2.getNavigationBarHeightDiff(context)
            if (navHeight > 0) {
                return screenHeight - offset - navHeight
            }
        }

        return screenHeight - offset
    }

    fun getLiveMsgResIds(context: Context, suffix: String): Triple<Int, Int, Int>? {
        Logger.logDebugTagged(logTag, suffix)
        // Any suffix other than the three known ones returns null before any resource lookup.
        if (suffix != SUFFIX_XINGYAO && suffix != SUFFIX_ZHANSHEN && suffix != SUFFIX_WANGZHE) return null

        val (bgName, leftName, rightName) = when (suffix) {
            SUFFIX_XINGYAO -> Triple(
                "live_msg_bg_xingyao",
                "live_msg_left_xingyao",
                "live_msg_right_xingyao"
            )

            SUFFIX_ZHANSHEN -> Triple(
                "live_msg_bg_zhanshen",
                "live_msg_left_zhanshen",
                "live_msg_right_zhanshen"
            )

            SUFFIX_WANGZHE -> Triple(
                "live_msg_bg_wangzhe",
                "live_msg_left_wangzhe",
                "live_msg_right_wangzhe"
            )

            else -> Triple(null, null, null)
        }

        if (bgName.isNullOrBlank() || leftName.isNullOrBlank() || rightName.isNullOrBlank()) {
            return null
        }

        // Each ID may be 0 if its drawable is missing, since `getDrawableId` does not check.
        return Triple(
            getDrawableId(context, bgName),
            getDrawableId(context, leftName),
            getDrawableId(context, rightName)
        )
    }

    fun clearCache() {
    }

    /**
     * The soft referent can be dropped by the garbage collector under memory pressure, so the
     * reference is returned only while `get()` is non-null; otherwise `clearCache` runs and null
     * is returned.
     */
    fun getSvgaEntityRef(): SoftReference<SVGAVideoEntity>? {
        svgaEntityRef?.get()?.let {
            return svgaEntityRef
        }
        clearCache()
        return null
    }

}
