/*
 * Creates a DanmakuView on demand by inflating a ViewStub found in rootView, configures a
 * DanmakuContext that draws backgrounds through DanmakuBackgroundDrawer2, and queues image and
 * wish items onto it. Both post methods initialise the view first and then post the work to it
 * after a fixed delay. Image items download a head image on a new thread and switch to the main
 * thread to fill in and add the item; wish items are filled in on the main thread directly. Each
 * item is scheduled at the view's current time plus index or delay times 500 ms. After release
 * clears the context, initDanmaku returns at once and no further items are shown.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewStub
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.DanmakuBg
import com.ixvavel.sixninexiu.common.util.DanmakuType
import com.tencent.qcloud.tim.uikit.utils.BitmapUtils
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.ui.widget.DanmakuView
import app.core.AppGlobals
import app.util.DensityUtil3.spToPx
import app.util.LogUtil.logDebugTagged

/**
 * context and rootView are nullable because release clears them; context must be an Activity for
 * initDanmaku to work.
 */
class DanmakuManager(var context: Context?, var rootView: View?) {

    companion object {
        const val TAG = "DanmakuManager"

        /**
         * The bounds make a 50 by 50 image placed 60 px right of and 10 px above the span origin;
         * returns null when the drawable is null so the caller can fall back to plain text.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun buildImageSpan(drawable: Drawable?, content: String): SpannableStringBuilder? {
            drawable?.setBounds(60, -10, 110, 40)
            return drawable?.let {
                val span = ImageSpan(
                    drawable,
                )
                // The six placeholder characters are covered by the image span, so only the image
                // shows in their place and the content follows it.
                val spannableString = SpannableStringBuilder("bitmap").apply {
                    setSpan(
                        span,
                        0,
                        "bitmap".length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                spannableString.append(content)

                // A zero colour spans the whole text; the exclusive-inclusive flags let text
                // appended later at the end join the span.
                spannableString.setSpan(
                    BackgroundColorSpan(0), // 设置背景颜色为透明
                    0,
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                )
                return spannableString
            }
        }

        /**
         * Only the user name is coloured: the leading text is 5 characters long, so a name of
         * "Ann" is coloured from 5 to 8.
         */
        fun buildThanksSpan(content: String): SpannableStringBuilder {
            val thankRes = "  感谢 "
            val hasSendRes = " 助力主播完成今日心愿  "
            return SpannableStringBuilder().apply {
                append(thankRes)
                append(content)
                append(hasSendRes)
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            AppGlobals.appContext,
                            R.color.color_ffd885,
                        ),
                    ),
                    thankRes.length,
                    thankRes.length + content.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    /**
     * Stays null until initDanmaku inflates the stub, and again after release or when the stub is
     * missing or inflates another view type.
     */
    var danmakuView: DanmakuView? = null

    private var danmakuContext: DanmakuContext? = null
    /**
     * Filled in by initDanmaku but never read in this class.
     */
    var colorMap = HashMap<Int, Boolean>()
    /**
     * The parser returns an empty Danmakus, so the view starts with no items and gets them only
     * through addDanmaku.
     */
    var drawerFactory: BaseDanmakuParser = DefaultDrawerFactory()

    /**
     * If initialisation leaves the view null, postDelayed is never reached and the item is
     * dropped; ACT and other types do nothing after the 500 ms wait.
     */
    fun postDanmaku(userName: String, index: Int, type: DanmakuType) {
        if (danmakuView == null) {
            initDanmaku()
        }
        danmakuView?.postDelayed({
            when (type) {
                DanmakuType.ACT -> {
                }

                DanmakuType.WISH -> {
                    addWishDanmaku(userName, index)
                }

                else -> {
                }
            }
        }, 500)
    }

    /**
     * Same flow as postDanmaku with an 800 ms wait, handling IMAGE and WISH items only.
     */
    fun postDanmakuWithImage(
        userName: String,
        headImage: String?,
        index: Int,
        type: DanmakuType,
    ) {
        if (danmakuView == null) {
            initDanmaku()
        }
        danmakuView?.postDelayed({
            when (type) {
                DanmakuType.IMAGE -> {
                    addImageDanmaku(userName, headImage, index)
                }

                DanmakuType.WISH -> {
                    addWishDanmaku(userName, index)
                }

                else -> {
                }
            }
        }, 800)
    }

    /**
     * Runs on a worker thread because the head image is fetched with a blocking call.
     */
    class ImageDanmakuTask(
        val context: Context,
        val danmakuManager: DanmakuManager,
        val headImage: String?,
        val content: String,
        val danmaku: BaseDanmaku?,
        val delay: Int,
    ) : Runnable {
        override fun run() {
            try {
                // Any exception here, or in scheduling the main-thread work below, is swallowed
                // and the item is dropped.
                val drawable = BitmapUtils.getHttpUrlToDrawable(headImage)
                val danmakuTag = DanmakuTag(R.drawable.danmaku_bg)
                // The seven spaces on each side pad the content so the image and background have
                // room around the text.
                val viewContent = "       $content       "
                ThreadHelper.postToMain {
                    danmaku?.tag = danmakuTag
                    // 通过ImageSpan添加头像
                    danmaku?.text =
                        buildImageSpan(drawable, viewContent) ?: viewContent
                    danmaku?.textSize = spToPx(context, 14f).toFloat() // 字体
                    danmaku?.textShadowColor = 0 // 字体颜色
                    // With currentTime 10000 and delay 3 the item is scheduled at 11500 ms; a null
                    // view gives a base of 0.
                    danmaku?.setTime((danmakuManager.danmakuView?.currentTime ?: 0L) + delay * 500)
                    danmaku?.priority = 1
                    // -1 is the ARGB int 0xFFFFFFFF, white text.
                    danmaku?.textColor = -1
                    logDebugTagged(DanmakuManager.TAG, "addDanmaku")
                    danmakuManager.danmakuView?.addDanmaku(danmaku)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun addImageDanmaku(
        content: String,
        headImage: String?,
        delay: Int,
    ) {
        try {
            // The item is created on the calling thread; if initDanmaku has not run, danmaku is
            // null, the download still happens, and nothing is added.
            val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(1)
            context?.apply {
                // A new thread is started for every image item.
                Thread(
                    ImageDanmakuTask(
                        this,
                        this@DanmakuManager,
                        headImage,
                        content,
                        danmaku,
                        delay,
                    ),
                ).start()
            }
        } catch (e: Exception) {
        }
    }

    fun addWishDanmaku(userName: String, index: Int) {
        try {
            // The room's wish message (223) calls this directly, so the view is set up here as
            // postDanmaku does; without it danmakuContext is null and the wish is dropped.
            if (danmakuView == null) {
                initDanmaku()
            }
            // Created on the calling thread and filled in later by WishDanmakuTask on the main
            // thread.
            val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(1)
            context?.apply {
                ThreadHelper.postToMain(
                    WishDanmakuTask(
                        DanmakuBgTag(DanmakuBg.WISHBG),
                        this,
                        this@DanmakuManager,
                        danmaku,
                        userName,
                        index,
                    ),
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fills in a wish item on the main thread: the wish background tag, the thanks text at 11 sp,
     * and a start time of currentTime plus index times 500 ms.
     */
    class WishDanmakuTask(
        val bg: DanmakuBgTag,
        val context: Context,
        val danmakuManager: DanmakuManager,
        val danmaku: BaseDanmaku?,
        val userName: String,
        val index: Int,
    ) : Runnable {
        override fun run() {
            danmaku?.tag = bg
            danmaku?.text = buildThanksSpan(userName)
            danmaku?.textSize = spToPx(context, 11f).toFloat() // 字体
            danmaku?.textShadowColor = 0 // 字体颜色
            danmaku?.setTime((danmakuManager.danmakuView?.currentTime ?: 0L) + index * 500)
            danmaku?.priority = 1
            danmaku?.textColor = -1
            logDebugTagged("Romantic", "addDanmaku")
            logDebugTagged("Romantic", "name:${danmakuManager.danmakuView}")
            danmakuManager.danmakuView?.addDanmaku(danmaku)
        }
    }


    /**
     * Does nothing once danmakuView exists, so repeated calls are cheap; the cast below throws if
     * context is not an Activity, which only the try in addWishDanmaku catches.
     */
    fun initDanmaku() {
        if (context == null) {
            return
        }
        if (danmakuView == null) {
            // The safe cast leaves danmakuView null when the stub is absent or inflates a view of
            // another type, and every later step is then skipped through safe calls.
            danmakuView = rootView?.findViewById<ViewStub?>(R.id.viewsub_danmuku)?.run {
                layoutResource = R.layout.layout_danmaku
                inflate()
            } as? DanmakuView

            danmakuView?.enableDanmakuDrawingCache(true)

            // Keeps an existing context so settings are not lost; release sets it to null so a new
            // one is created.
            danmakuContext = danmakuContext ?: DanmakuContext.create()

            val displayMetrics =
                (context as Activity).windowManager.defaultDisplay

            // The frame period in whole milliseconds: 60 Hz gives 1000 / 60 = 16.67, truncated to
            // 16; 120 Hz gives 8.
            val timeout = (1000 / displayMetrics.refreshRate).toLong()

            danmakuContext?.setFrameUpateRate(timeout.toInt())

            // Built but never passed on to the context.
            val maxLinesPair = HashMap<Int?, Int?>()
            maxLinesPair[1] = 5

            colorMap[6] = true
            colorMap[4] = true

            danmakuContext?.apply {
                setDanmakuStyle(2, 10f)
                setDuplicateMergingEnabled(false)
                scaleTextSize = 1.2f
                scrollSpeedFactor = 1.8f
                logDebugTagged("Romantic", "danmakuContext")
                this@DanmakuManager.context?.let {
                    logDebugTagged("Romantic", "context")
                    // Installs the background drawer with a null listener; skipped if context has
                    // become null.
                    setCacheStuffer(DanmakuBackgroundDrawer2(it), null)
                }
            }

            danmakuView?.setCallback(
                object : DrawHandler.Callback {
                    // Playback starts only once the view reports it is prepared.
                    override fun prepared() {
                        danmakuView?.start()
                    }

                    override fun drawingFinished() {
                    }

                    override fun danmakuShown(danmaku: BaseDanmaku?) {
                    }

                    override fun updateTimer(event: DanmakuTimer?) {
                    }
                },
            )

            // prepare must follow the callback and context setup, since prepared() is what starts
            // playback.
            danmakuView?.prepare(drawerFactory, danmakuContext)
            logDebugTagged("Romantic", "refreshBarrage")
        }
    }

    /**
     * Supplies no initial items; all danmaku arrive later through addDanmaku.
     */
    class DefaultDrawerFactory : BaseDanmakuParser() {
        override fun parse(): IDanmakus? = Danmakus()
    }

    /**
     * Releases the view and drops every reference; tasks already posted keep their own references
     * and still run.
     */
    fun release() {
        danmakuView?.release()
        danmakuView = null
        danmakuContext = null
        context = null
        rootView = null
    }
}
