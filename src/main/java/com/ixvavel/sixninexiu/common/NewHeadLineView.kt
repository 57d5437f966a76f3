/*
 * Shows one headline banner at a time in a live room: it slides in from the right, waits, slides
 * out to the left, and scrolls content wider than its window in fixed pixel steps. setData builds
 * a fresh AnimatorSet in initAnim, then fills either the template text view or a common-style
 * layout, and that content path starts the set. addCommonStyle and addCommonView also measure
 * currentTextWidth and derive headLineWidth and scrollWidth. The set's start listener calls
 * startRoll, whose SoftHandler messages drive handleMessage and startScroll until mScrollX passes
 * currentTextWidth minus headLineWidth. While isAnimPlaying is true new beans wait in bannerQueue;
 * the end listener resets the scroll and showNext either hands the turn to the room's celebration
 * queue or plays the next queued bean through setNextData.
 */
package com.ixvavel.sixninexiu.common

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Message
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.LruCache
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity
import com.ixvavel.sixninexiu.bean.DanmuContent
import com.ixvavel.sixninexiu.bean.HeadLineCommonStyle
import com.ixvavel.sixninexiu.bean.LoveRevelationFlowersCarBean
import com.ixvavel.sixninexiu.bean.NewHeadLineBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.common.util.WindowManagerConfig
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.measureTextWidthWithImages
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.bugly.crashreport.CrashReport
import java.util.ArrayDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ConvertUtils
import com.opensource.svgaplayer.SVGADynamicEntity
import app.span.buildSpannableString
import app.pass.view.ScalableImageSpan
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.AppUtils
import app.util.DensityUtil3
import app.pass.view.SafeClickListener
import app.util.EmojiSpanManager as EmojiManager2
import app.util.GlideImageLoader
import app.util.Logger
import app.util.RoomHistory
import app.util.ScreenUtil2
import app.util.SoftHandler
import app.util.SvgSafeExecutor
import app.image.cache.BitmapCache
import app.gift.cache.GiftBitmapCache

/**
 * Implements SoftHandler.MessageListener so the handler created in startRoll delivers its step
 * messages to handleMessage on this view.
 */
class NewHeadLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), SoftHandler.MessageListener {

    /**
     * Created on the first startRoll and reused; onRelease removes its pending messages and drops
     * it, so the next startRoll creates a new one.
     */
    private var mHeadLineHandler: SoftHandler? = null
    /**
     * Only the first non-null activity passed to setData or addQueue is kept until onRelease
     * clears it; it builds views, converts dp and decides the branch in showNext.
     */
    internal var mContext: Activity? = null
    /**
     * Same first-one-wins rule as mContext.
     */
    internal var mRoomInfo: RoomInfo? = null
    /**
     * Replaced on every setData and addQueue; setNextData replays queued beans with it and
     * showNext passes it to celeSvg.
     */
    private var roomId: String? = null
    /**
     * The bean now playing; setNextData checks its activityId after the banner ends.
     */
    private var currentHeadLineBean: NewHeadLineBean? = null
    /**
     * FIFO of beans that arrived while isAnimPlaying was true; setData appends at the end and
     * setNextData takes from the front.
     */
    var bannerQueue: ArrayDeque<NewHeadLineBean>? = null
    /**
     * Default wait in milliseconds between slide-in and slide-out when the bean has no positive
     * stayTime.
     */
    private val stayDuration = 6000L
    /**
     * Rebuilt by every initAnim as slide-in, wait, slide-out; whichever content path finishes
     * building the banner starts it.
     */
    internal var mAnimatorSet: AnimatorSet? = null
    /**
     * The middle step: a zero-distance translationX whose duration is the stay time;
     * addCommonStyle may overwrite or lengthen it before the set starts.
     */
    internal var mTranslationWait: ObjectAnimator? = null

    //内容窗口的宽
    internal var headLineWidth: Int = 0

    //文字内容的宽
    internal var currentTextWidth = 0
    /**
     * Set true by startRoll and false by realReset; while false, the step handlers stop
     * rescheduling themselves.
     */
    private var scrollable = true

    /**
     * Called from setNextData with the ending bean's extend when its activityId is 18.
     */
    var onLoveRevelationPlayEnd: ((extend: LoveRevelationFlowersCarBean) -> Unit)? = null

    /**
     * Pixels added to mScrollX per tick; setData resets it to 3 and addCommonStyle may raise it,
     * so it stays at least 3.
     */
    private var scrollWidth = 3
    /**
     * Reset to 0 by realReset; each step scrolls to the value before advancing it.
     */
    private var mScrollX = 0//滑动像素
    /**
     * Holds up to 10 bitmaps for SVGA dynamic images, keyed by the item's content string, so a
     * repeated banner skips the reload.
     */
    internal val bitmapCache: LruCache<String, Bitmap> = LruCache(10)
    /**
     * The coroutine that fills the template text and starts the set; cancelled in onRelease.
     */
    internal var mJob: Job? = null
    /**
     * Horizontal row built anew for each common-style banner; startScroll scrolls it.
     */
    private var scrollContentLayout: LinearLayout? = null
    /**
     * Created once in the SVGA branch of addCommonStyle and reused; onRelease empties it and
     * detaches it from its parent.
     */
    internal var constraintContainer :ConstraintLayout? = null
    /**
     * Created once, playing a single loop and clearing on finish; onRelease stops and clears it.
     */
    internal var svgaImage : SVGAImageView? = null

    /**
     * True from the moment setData takes a banner until its set ends or is cancelled; setData
     * queues instead of playing while it is true.
     */
    var isAnimPlaying = false
    /**
     * Called when a banner ends with nothing queued, or when the set is cancelled.
     */
    var onAnimPlayEnd: (() -> Unit)? = null

    init {
        // Inflation must come first because onConfigurationChanged looks up views from this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.layout_new_head_line, this)
        onConfigurationChanged()
        bannerQueue = ArrayDeque()
    }

    /**
     * Builds a common-style banner in contentLayout. contentList goes into a new scrolling row
     * that sets currentTextWidth and headLineWidth, headList goes straight into contentLayout, and
     * stay and animation times set the wait and scrollWidth. The set then starts at once for image
     * backgrounds or from the SVGA load callback. A null style returns before anything is built or
     * started. isSvgBg is true only for newCommonStyle and selects the 15 ms step formula that
     * matches message 2.
     */
    private fun addCommonStyle(style: HeadLineCommonStyle? = null, isSvgBg: Boolean = false) {
        if (style == null) {
            return
        }
        val headList = style.headList
        val contentList = style.contentList
        // Drops the previous banner's views, including the old row.
        findViewById<ConstraintLayout>(R.id.contentLayout).removeAllViews()
        // Starting value to which addCommonView adds each row child's width plus margins.
        currentTextWidth = 20
        scrollContentLayout = LinearLayout(mContext)
        if (!contentList.isNullOrEmpty()) {
            val first = contentList[0]
            val last = contentList[contentList.size - 1]
            val leftMargin = first.leftMargin
            val rightMargin = last.rightMargin
            // 首尾外边距改用滚动容器的内边距
            first.leftMargin = 0f
            last.rightMargin = 0f
            // The bean's margins are restored even if building throws, so the shared DanmuContent
            // objects stay as received; currentTextWidth thus excludes the outer margins, which
            // become padding instead.
            try {
                addCommonView(scrollContentLayout, contentList)
            } finally {
                first.leftMargin = leftMargin
                last.rightMargin = rightMargin
            }
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.startToStart = LayoutParams.PARENT_ID
            params.topToTop = LayoutParams.PARENT_ID
            params.bottomToBottom = LayoutParams.PARENT_ID
            params.endToEnd = LayoutParams.PARENT_ID
            scrollContentLayout?.setPadding(dpToPx(mContext, leftMargin), 0, dpToPx(mContext, rightMargin), 0)
            // Visible width is the root width less the row padding, and also less bgLeftMargin for
            // image backgrounds: a 1080 px root at density 3 with 10 dp side margins and a 20 dp
            // bgLeftMargin gives 1080 - 60 - 30 - 30 = 960.
            val headLineRootWidth = getHeadLineRootWidth()
            val contentWidth = if (!TextUtils.isEmpty(style.app_svga)) {
                headLineRootWidth - dpToPx(mContext, leftMargin) - dpToPx(mContext, rightMargin)
            } else {
                headLineRootWidth - dpToPx(mContext, style.bgLeftMargin) - dpToPx(mContext, leftMargin) -
                        dpToPx(mContext, rightMargin)
            }
            // Floored at 0; with an empty contentList this block is skipped and headLineWidth
            // keeps its earlier value.
            headLineWidth = contentWidth.coerceAtLeast(0)
            findViewById<ConstraintLayout>(R.id.contentLayout).addView(scrollContentLayout, params)
        }
        // Head views are pinned to the start of contentLayout, are not counted in
        // currentTextWidth, and are added after the row, so they draw over it.
        addCommonView(findViewById<ConstraintLayout>(R.id.contentLayout), headList)

        val stayTime = style.stay_time
        if (stayTime != null) {
            val stay = stayTime.toFloat()
            // A stay_time in seconds replaces the wait from initAnim: 6 gives 6000 ms.
            mTranslationWait?.duration = (1000 * stay).toLong()
            if (currentTextWidth > headLineWidth) {
                Logger.logDebugTagged(
                    TAG,
                    "isSvgBg=$isSvgBg   currentTextWidth=$currentTextWidth     headLineWidth= $headLineWidth"
                )
                try {
                    if (isSvgBg) {
                        // The step count assumes 15 ms ticks. For example, stay 10, in 1 and out 1
                        // give (10-1-1-1)*1000/15 = 466 steps, so an overflow of 932 px gives 2 px,
                        // which is then raised to 3. A null in_anim_time or out_anim_time throws
                        // inside this try, and scrollWidth keeps the 3 set in setData.
                        val steps = ((stay - style.in_anim_time!! - style.out_anim_time!! - 1f) * 1000 / 15).toInt()
                        scrollWidth = ((currentTextWidth - headLineWidth).toDouble() / steps).toInt()
                    } else {
                        // in_anim_time cancels out here, leaving stay - 2 - out - 0.5 seconds;
                        // stay 8 and out 1 give 4.5 s, or 225 ticks of 20 ms, so a 450 px overflow
                        // gives 2 px, raised to 3 below.
                        val scrollTime =
                            stay - style.in_anim_time!! - (2 - style.in_anim_time!!) - style.out_anim_time!! - 0.5
                        // With no positive scroll time, scrollWidth keeps its current value.
                        if (scrollTime > 0) {
                            scrollWidth =
                                ((currentTextWidth - headLineWidth) * 1.0 / (scrollTime * 1000 / 20) * 1.0).toInt()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Logger.logDebugTagged(TAG, "scrollWidth=$scrollWidth")
                if (scrollWidth < 3) {
                    scrollWidth = 3
                }
            }
        } else if (TextUtils.isEmpty(style.app_svga)) {
            // Without stay_time or SVGA, the wait from initAnim is lengthened when needed and the
            // step is spread over it.
            mTranslationWait?.let { wait ->
                if (currentTextWidth > headLineWidth) {
                    val distance = currentTextWidth - headLineWidth
                    // 停留时间至少够每 20ms 滚动 3 像素走完全部内容
                    val minDuration = (distance / 3 * 20).toLong()
                    if (wait.duration < minDuration) {
                        wait.duration = minDuration
                    }
                    if (wait.duration > 0L) {
                        scrollWidth = (distance * 1.0 / (wait.duration / 20) * 1.0).toInt()
                    }
                    if (scrollWidth < 3) {
                        scrollWidth = 3
                    }
                }
            }
        }

        // Image background path: the three pieces are shown and the set starts before their images
        // are requested.
        if (TextUtils.isEmpty(style.app_svga)) {
            findViewById<ImageView>(R.id.headLineBgHead)?.setVisibleOrHidden(true)
            findViewById<ImageView>(R.id.headLineBgMiddle)?.setVisibleOrHidden(true)
            findViewById<ImageView>(R.id.headLineBgEnd)?.setVisibleOrHidden(true)
            (findViewById<ImageView>(R.id.headLineBgHead).layoutParams as LayoutParams).leftMargin = 0
            mAnimatorSet?.start()
            // Only a positive bgLeftMargin moves the head image; otherwise the 0 set above stays,
            // so a previous banner's margin does not carry over.
            if (style.bgLeftMargin > 0) {
                (findViewById<ImageView>(R.id.headLineBgHead).layoutParams as LayoutParams).leftMargin =
                    dpToPx(mContext, style.bgLeftMargin)
            }
            style.bgHead?.let {
                GlideImageLoader.loadImage(mContext, it, findViewById<ImageView>(R.id.headLineBgHead))
            }
            style.bgMiddle?.let {
                GlideImageLoader.loadImage(mContext, it, findViewById<ImageView>(R.id.headLineBgMiddle))
            }
            style.bgEnd?.let {
                GlideImageLoader.loadImage(mContext, it, findViewById<ImageView>(R.id.headLineBgEnd))
            }
        } else {
            // SVGA path: the image pieces are hidden and the set starts only from the load
            // callback, after setSvgBitmap returns.
            findViewById<ImageView>(R.id.headLineBgHead)?.setVisibleOrHidden(false)
            findViewById<ImageView>(R.id.headLineBgMiddle)?.setVisibleOrHidden(false)
            findViewById<ImageView>(R.id.headLineBgEnd)?.setVisibleOrHidden(false)
            if (constraintContainer == null) {
                constraintContainer = mContext?.let { ConstraintLayout(it) }
            }
            if (svgaImage == null) {
                svgaImage = mContext?.let { SVGAImageView(it) }
                svgaImage?.loops = 1
                svgaImage?.fillMode = SVGAImageView.FillMode.Clear
            }
            // app_svga is non-empty in this branch, so the non-null assertion holds.
            SvgUtil.loadSvga(style.app_svga!!, { dynamicItem: SVGADynamicEntity ->
                setSvgBitmap(dynamicItem, style.contentList)
                mAnimatorSet?.start()
            }, null)
        }
    }

    /**
     * newCommonStyle wins over commonStyle when both are set; with neither, nothing is built and
     * the set is not started from here.
     */
    private fun addCommonView(data: NewHeadLineBean) {
        if (data.newCommonStyle != null) {
            addCommonStyle(data.newCommonStyle, true)
        } else if (data.commonStyle != null) {
            addCommonStyle(data.commonStyle)
        }
    }

    /**
     * type 0 文本，1 图片，2 html 文本
     */
    private fun addCommonView(parentView: ViewGroup?, viewList: List<DanmuContent>?) {
        if (viewList == null) {
            return
        }
        // Other types, such as 3 used for SVGA dynamic images, add nothing. Only a LinearLayout
        // parent counts widths into currentTextWidth; ConstraintLayout children are each pinned to
        // the parent's start and separated only by their margins.
        for (content in viewList) {
            when (content.type) {
                0, 2 -> {
                    val textView = TextView(mContext)
                    // For text, width is the text size in sp; for images it is a width in dp.
                    textView.textSize = content.width
                    // An unparsable color is ignored and the default text color stays.
                    content.color?.let { color ->
                        runCatching {
                            textView.setTextColor(Color.parseColor(color))
                        }
                    }
                    val charSequence = if (content.type == 2) {
                        val spanned = Html.fromHtml(content.content, null, null)
                        EmojiManager2.getInstance().replaceEmojis(spanned, textView)
                    } else {
                        EmojiManager2.getInstance().replaceEmojis(content.content, textView)
                    }
                    textView.text = charSequence
                    // The measured width becomes the view's fixed width, so the amount added to
                    // currentTextWidth matches the width given to the view.
                    val textWidth = measureTextWidthWithImages(textView, charSequence, content.width)
                    val leftMargin = dpToPx(mContext, content.leftMargin)
                    val rightMargin = dpToPx(mContext, content.rightMargin)
                    if (parentView is ConstraintLayout) {
                        val params = LayoutParams(textWidth, LayoutParams.WRAP_CONTENT)
                        params.startToStart = LayoutParams.PARENT_ID
                        params.topToTop = LayoutParams.PARENT_ID
                        params.bottomToBottom = LayoutParams.PARENT_ID
                        params.leftMargin = leftMargin
                        params.rightMargin = rightMargin
                        parentView.addView(textView, params)
                    } else if (parentView is LinearLayout) {
                        // Example: a 200 px text with 5 dp margins at density 3 adds 230 px.
                        currentTextWidth += textWidth + leftMargin + rightMargin
                        val params = LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                        params.leftMargin = leftMargin
                        params.rightMargin = rightMargin
                        params.gravity = Gravity.CENTER_VERTICAL
                        parentView.addView(textView, params)
                    }
                }
                1 -> {
                    val imageView = RoundedImageView(mContext)
                    val imageWidth = dpToPx(mContext, content.width)
                    val imageHeight = dpToPx(mContext, content.height)
                    val leftMargin = dpToPx(mContext, content.leftMargin)
                    val rightMargin = dpToPx(mContext, content.rightMargin)
                    // The border is drawn only when showBorder is 1, colored by the item color
                    // when it parses.
                    if (content.showBorder == 1) {
                        content.color?.let { color ->
                            runCatching {
                                imageView.setBorderColor(Color.parseColor(color))
                            }
                        }
                        imageView.setBorderWidth(4f)
                    }
                    // isCircle 0 sets the corner radius to the full width and loads through
                    // loadRoundImage; any other value loads plainly.
                    if (content.isCircle == 0) {
                        imageView.setCornerRadius(imageWidth.toFloat())
                        GlideImageLoader.loadRoundImage(mContext, content.content, imageView)
                    } else {
                        GlideImageLoader.loadImage(mContext, content.content, imageView)
                    }
                    if (parentView is ConstraintLayout) {
                        val params = LayoutParams(imageWidth, imageHeight)
                        params.startToStart = LayoutParams.PARENT_ID
                        params.topToTop = LayoutParams.PARENT_ID
                        params.bottomToBottom = LayoutParams.PARENT_ID
                        params.leftMargin = leftMargin
                        params.rightMargin = rightMargin
                        parentView.addView(imageView, params)
                    } else if (parentView is LinearLayout) {
                        currentTextWidth += imageWidth + leftMargin + rightMargin
                        val params = LinearLayout.LayoutParams(imageWidth, imageHeight)
                        params.leftMargin = leftMargin
                        params.rightMargin = rightMargin
                        params.gravity = Gravity.CENTER_VERTICAL
                        parentView.addView(imageView, params)
                    }
                }
            }
        }
    }

    /**
     * Loads the three spans one after another on the IO dispatcher, each awaited before the next,
     * then writes the combined text back on the calling dispatcher.
     */
    private suspend fun addTempLateData(data: NewHeadLineBean) {
        // 依次把 image、anchorImage、gid 转成图片 Span，再与文字拼接
        val imageSpan = data.image?.getImageSpan()
        val anchorImageSpan = data.anchorImage?.getImageSpan()
        val giftImageSpan = data.gid?.getGiftImageSpan()
        findViewById<TextView>(R.id.tvHeadLineContent).buildSpannableString {
            image(imageSpan) {
                text(data.text ?: "")
                image(anchorImageSpan)
                image(giftImageSpan)
            }
        }
    }

    /**
     * The text comes first and the gift image after it.
     */
    internal suspend fun setGameContent(gameHeadLineData: NewHeadLineBean) {
        val giftImageSpan = (gameHeadLineData.gid ?: "0").getGiftImageSpan()
        findViewById<TextView>(R.id.tvHeadLineContent).buildSpannableString {
            text(gameHeadLineData.text ?: "")
            image(giftImageSpan)
        }
    }

    /**
     * Fills tvHeadLineContent by template type: 1 to 3 build spans, 4 prefixes the name, 5 shows
     * the text, 6 parses HTML; any other type leaves the previous text in place. It suspends only
     * for the span loads of types 1 to 3.
     */
    internal suspend fun setHeadLineContentText(data: NewHeadLineBean) {
        when (data.type) {
            HEAD_LINE_TEMPLATE1, HEAD_LINE_TEMPLATE2, HEAD_LINE_TEMPLATE3 -> addTempLateData(data)
            HEAD_LINE_TEMPLATE4 -> {
                // An unparsable color is skipped; a parsed one stays on the shared text view for
                // later banners too.
                data.textColor?.let { color ->
                    runCatching {
                        findViewById<TextView>(R.id.tvHeadLineContent).setTextColor(Color.parseColor(color))
                    }
                }
                // String concatenation turns a null name or text into the word null.
                findViewById<TextView>(R.id.tvHeadLineContent).text = data.name + " " + data.text
            }
            HEAD_LINE_TEMPLATE5 -> {
                data.textColor?.let { color ->
                    runCatching {
                        findViewById<TextView>(R.id.tvHeadLineContent).setTextColor(Color.parseColor(color))
                    }
                }
                findViewById<TextView>(R.id.tvHeadLineContent).text = data.text
            }
            HEAD_LINE_TEMPLATE6 -> {
                findViewById<TextView>(R.id.tvHeadLineContent).text = Html.fromHtml(data.text, null, null)
            }
        }
    }

    /**
     * Returns null when the bitmap cannot be loaded; otherwise it is scaled and rounded through
     * bitmapResize and wrapped, all on the IO dispatcher.
     */
    private suspend fun String.getImageSpan(): ScalableImageSpan? = withContext(Dispatchers.IO) {
        val bitmap = BitmapCache.getInstance().loadBitmap(mContext?.applicationContext ?: context, this@getImageSpan)
        if (bitmap != null) ScalableImageSpan(mContext, bitmapResize(bitmap)) else null
    }

    /**
     * Also runs on the IO dispatcher; the cache's result is returned as is.
     */
    private suspend fun String.getGiftImageSpan(): ScalableImageSpan? = withContext(Dispatchers.IO) {
        GiftBitmapCache.getInstance().getGiftDrawable(mContext?.applicationContext ?: context, this@getGiftImageSpan)
    }

    private fun bitmapResize(bitmap: Bitmap): Bitmap {
        return AppUtils.scaleRoundBitmap(bitmap, 20, 20, mContext)
    }

    private fun isFoldHeadLineLayout(): Boolean {
        return WindowManagerConfig.getInstance().isFoldable
    }

    /**
     * Before the first layout the width is 0, so the screen width is used.
     */
    private fun getHeadLineParentWidth(): Int {
        return if (width > 0) width else ScreenUtil2.getScreenWidth(context)
    }

    /**
     * On a foldable the banner gets half the screen, at least 1 px: a 2200 px screen gives 1100.
     */
    private fun getHeadLineRootTargetWidth(): Int {
        val screenWidth = ScreenUtil2.getScreenWidth(context)
        return if (isFoldHeadLineLayout()) {
            (screenWidth / 2).coerceAtLeast(1)
        } else {
            screenWidth
        }
    }

    /**
     * Chooses between consNewHead's measured width and the target. On a foldable, a width of 0 or
     * wider than the target yields the target; otherwise a MATCH_PARENT view narrower than the
     * target or not yet laid out yields it. For example, a foldable target of 1100 with a measured
     * 2200 gives 1100, while a measured 900 gives 900.
     */
    internal fun getHeadLineRootWidth(): Int {
        val headLineView = findViewById<ConstraintLayout?>(R.id.consNewHead)
        val width = headLineView?.width ?: 0
        val layoutWidth = headLineView?.layoutParams?.width ?: 0
        val targetWidth = getHeadLineRootTargetWidth()
        if (isFoldHeadLineLayout() && (width <= 0 || width > targetWidth)) {
            return targetWidth
        }
        if (!isFoldHeadLineLayout() && layoutWidth == ViewGroup.LayoutParams.MATCH_PARENT && (width <= 0 || width < targetWidth)) {
            return targetWidth
        }
        return if (width > 0) width else targetWidth
    }

    /**
     * Falls through its own height, its measured height, the same two for consNewHead, and finally
     * 40 dp.
     */
    private fun getHeadLineClipHeight(): Int {
        return when {
            height > 0 -> height
            measuredHeight > 0 -> measuredHeight
            (findViewById<ConstraintLayout?>(R.id.consNewHead)?.height ?: 0) > 0 ->
                findViewById<ConstraintLayout?>(R.id.consNewHead)?.height ?: 0
            (findViewById<ConstraintLayout?>(R.id.consNewHead)?.measuredHeight ?: 0) > 0 ->
                findViewById<ConstraintLayout?>(R.id.consNewHead)?.measuredHeight ?: 0
            else -> dpToPx(mContext, 40f)
        }
    }

    /**
     * Foldables get a fixed half-screen width centered by start and end constraints; other screens
     * fill the parent. Reassigning layoutParams applies the change on the next layout.
     */
    internal fun applyHeadLineRootLayout() {
        val headLineView = findViewById<ConstraintLayout?>(R.id.consNewHead) ?: return
        val lp = headLineView.layoutParams ?: return
        lp.width = if (isFoldHeadLineLayout()) {
            getHeadLineRootTargetWidth()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (lp is LayoutParams) {
            lp.startToStart = LayoutParams.PARENT_ID
            lp.endToEnd = LayoutParams.PARENT_ID
            lp.topToTop = LayoutParams.PARENT_ID
        }
        headLineView.layoutParams = lp
    }

    /**
     * While the set runs on a foldable, clips drawing to the centered band where the banner sits,
     * so the slide only shows inside it: parent 2200 and target 1100 give Rect(550, 0, 1650,
     * height). The clip is removed when disabled, when the parent is not wider than the band, or
     * when no height is known.
     */
    private fun updateFoldAnimationClip(enabled: Boolean) {
        if (!enabled || !isFoldHeadLineLayout()) {
            clipBounds = null
            return
        }
        val parentWidth = getHeadLineParentWidth()
        val targetWidth = getHeadLineRootTargetWidth()
        val clipHeight = getHeadLineClipHeight()
        if (parentWidth <= targetWidth || clipHeight <= 0) {
            clipBounds = null
            return
        }
        val left = ((parentWidth - targetWidth) / 2).coerceAtLeast(0)
        val right = (left + targetWidth).coerceAtMost(parentWidth)
        clipBounds = Rect(left, 0, right, clipHeight)
    }

    /**
     * Width in px using tvHeadLineContent's paint, or 0 without that view. Each ImageSpan adds the
     * width of the characters it covers on top of the whole-text width, plus 12 sp: a 200 px text
     * with one span over a 10 px character, where 12 sp is 36 px, measures 246.
     */
    internal fun measureTextWidth(text: CharSequence): Int {
        val tv = findViewById<TextView>(R.id.tvHeadLineContent) ?: return 0

        return try {
            // 使用 SpannableStringBuilder 来检查是否包含 ImageSpan
            val spannable = SpannableStringBuilder(text)
            val imageSpans = spannable.getSpans(0, spannable.length, ImageSpan::class.java)

            if (imageSpans.isNullOrEmpty()) {
                tv.paint.measureText(text, 0, text.length).toInt()
            } else {
                // 统计图片 Span 占用的宽度
                var width = tv.paint.measureText(text, 0, text.length).toInt()
                for (span in imageSpans) {
                    val start = spannable.getSpanStart(span)
                    val end = spannable.getSpanEnd(span)
                    // 每个图片 Span 额外加上固定的 12dp
                    width += tv.paint.measureText(text, start, end).toInt() + ConvertUtils.sp2px(12F)
                }
                width
            }
        } catch (e: IndexOutOfBoundsException) {
            // The failing content is reported to crash reporting before the plain measurement.
            CrashReport.postCatchedException(Exception("头条异常捕获_______内容=$text"))
            // 越界时降级为纯文本测量
            tv.paint.measureText(text, 0, text.length).toInt()
        }
    }

    private fun initAnim(b: NewHeadLineBean?) {
        // A new set and listener per banner, so the listener's b is always the bean this set
        // plays.
        mAnimatorSet = AnimatorSet()
        // Both slides span the root width: in from +width to 0, out from 0 to -width.
        val headLineRootViewWidth = getHeadLineRootWidth()
        //平移动画 1
        val animatorTranslationY1 = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(R.id.consNewHead),
            "translationX",
            headLineRootViewWidth.toFloat(),
            0f
        ).apply {
            duration = 1200
        }

        //平移动画 2
        val animatorTranslationY2 = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(R.id.consNewHead),
            "translationX",
            0f,
            -headLineRootViewWidth.toFloat()
        ).apply {
            duration = 1200
        }

        // Times are in seconds, so 1.5 gives 1500 ms; newCommonStyle is applied second and wins
        // when both styles are set. Only a set out_anim_time adds the accelerating interpolator.
        b?.commonStyle?.let {
            it.in_anim_time?.let {
                animatorTranslationY1.duration = (it.toFloat() * 1000).toLong()
            }
            it.out_anim_time?.let {
                animatorTranslationY2.apply {
                    interpolator = AccelerateInterpolator()
                    duration = (it.toFloat() * 1000).toLong()
                }
            }
        }
        b?.newCommonStyle?.let {
            it.in_anim_time?.let {
                animatorTranslationY1.duration = (it.toFloat() * 1000).toLong()
            }
            it.out_anim_time?.let {
                animatorTranslationY2.apply {
                    interpolator = AccelerateInterpolator()
                    duration = (it.toFloat() * 1000).toLong()
                }
            }
        }

        mTranslationWait = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(R.id.consNewHead),
            "translationX",
            0f,
            0f
        ).apply {
            duration = stayDuration
        }
        // A positive stayTime in seconds replaces the 6000 ms default; addCommonStyle may
        // overwrite it again.
        val stayTime = b?.stayTime
        if (stayTime != null && stayTime > 0) {
            mTranslationWait?.duration = (stayTime * 1000).toLong()
        }
        // The wait begins only after the slide-in, and the slide-out after the wait.
        mAnimatorSet?.playSequentially(animatorTranslationY1, mTranslationWait, animatorTranslationY2)
        mAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Hides the banner and clears the flag and scroll state before showNext, so showNext's
            // isAnimPlaying check and the next setData see an idle view.
            override fun onAnimationEnd(animation: Animator) {
                updateFoldAnimationClip(false)
                findViewById<ConstraintLayout>(R.id.consNewHead).visibility = View.GONE
                isAnimPlaying = false
                realReset()
                showNext()

                Logger.logPrint("NewHeadLineView", " onAnimationRepeat")
            }

            // Only clears the clip and flag and reports the end; for a started set the platform
            // then also calls onAnimationEnd, which runs the normal end path.
            override fun onAnimationCancel(animation: Animator) {
                updateFoldAnimationClip(false)
                onAnimPlayEnd?.invoke()
                isAnimPlaying = false
                Logger.logPrint("NewHeadLineView", " onAnimationCancel")
            }

            // Scrolling is scheduled from here: newCommonStyle starts message 2 right after via
            // post, type 7 or commonStyle start message 1 after 2 s, and template text starts
            // message 0 after 2 s.
            override fun onAnimationStart(animation: Animator) {
                updateFoldAnimationClip(true)
                findViewById<ConstraintLayout>(R.id.consNewHead).visibility = View.VISIBLE
                Logger.logPrint("NewHeadLineView", " onAnimationStart")
                if (b?.newCommonStyle != null) {
                    post {
                        startRoll(2)
                    }
                } else if (b?.type == 7 || b?.commonStyle != null) {
                    postDelayed({
                        startRoll(1)
                    }, 2000)
                } else {
                    val h = findViewById<TextView>(R.id.tvHeadLineContent)
                    h?.postDelayed({
                        startRoll(0)
                    }, 2000)
                }
            }
        })
    }

    /**
     * Runs after a banner ends. An activityId of 18 first hands its extend to
     * onLoveRevelationPlayEnd. The next queued bean plays with the stored roomId and no activity,
     * so it relies on mContext already being set; an empty queue reports the end instead.
     */
    fun setNextData() {
        if (currentHeadLineBean?.activityId == 18) {
            currentHeadLineBean?.extend?.let {
                onLoveRevelationPlayEnd?.invoke(it)
                Logger.logVerbose("横幅结束 花车开始" + currentHeadLineBean?.text)
            }
        }

        if (bannerQueue?.isEmpty() == false) {
            bannerQueue?.pollFirst()?.let {
                setData(it, roomId)
            } ?: kotlin.run {
                onAnimPlayEnd?.invoke()
            }
        } else {
            onAnimPlayEnd?.invoke()
        }
    }

    /**
     * Stops rescheduling and scrolls both the text view and the row back to 0; a step message
     * already queued runs once more without rescheduling.
     */
    private fun realReset() {
        scrollable = false
        mScrollX = 0
        findViewById<TextView>(R.id.tvHeadLineContent)?.scrollTo(mScrollX, 0)
        scrollContentLayout?.scrollTo(mScrollX, 0)
    }

    /**
     * Entry point for a banner. Nothing happens when the limit2021LevelOneStatus preference is 1,
     * when there is neither an activity argument nor a stored context, or when the bean is null.
     * While a banner plays the bean is queued; otherwise the set is built and content prepared,
     * and the content path starts the set.
     */
    fun setData(newHeadLineBean: NewHeadLineBean?, roomId: String?, activity: Activity? = null, roomInfo: RoomInfo? = null) {
        if (AppCnfSpHelper.getInstance().limit2021LevelOneStatus != 1) {
            if (activity != null || this.mContext != null) {
                if (newHeadLineBean == null) {
                    return
                }
                if (this.mContext == null)
                    this.mContext = activity
                if (this.mRoomInfo == null)
                    this.mRoomInfo = roomInfo
                this.roomId = roomId
                applyHeadLineRootLayout()
                // Null when no roomInfo is given, which leads to the landscape check.
                var isRoomType19:Boolean?=   roomInfo?.let {
                    RoomHistory.isRoomType19(roomInfo.roomType)
                }

                // The top margin changes only between banners: zeroed for room type 19 or in
                // landscape, left alone otherwise.
                if(!isAnimPlaying ){
                    if(isRoomType19==true){
                        (layoutParams as MarginLayoutParams).topMargin = 0
                    }else{
                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            (layoutParams as MarginLayoutParams).topMargin = 0
                        }
                    }
                }
                kotlin.runCatching {
                    if (isAnimPlaying) {
                        Logger.logPrint("NewHeadLineView", " bannerQueue.add")
                        bannerQueue?.addLast(newHeadLineBean)
                    } else {
                        // Each banner starts from the 3 px step before addCommonStyle recomputes
                        // it.
                        scrollWidth = 3
                        isAnimPlaying = true
                        this.currentHeadLineBean = newHeadLineBean
                        initAnim(newHeadLineBean)
                        val delayNum = newHeadLineBean.delayNum
                        // Without delayNum nothing is built or started, so the flag is cleared at
                        // once and the next setData plays directly; the gravity and click handler
                        // below still apply.
                        if (delayNum != null) {
                            val delayTime = delayNum.toInt()
                            // Template path: the text is filled after delayNum seconds (a delayNum
                            // of 2 gives 2000 ms), measured, and then the set is started.
                            if (!(newHeadLineBean.type == 7 || newHeadLineBean.commonStyle != null || newHeadLineBean.newCommonStyle != null)) {
                                //normal style
                                findViewById<View>(R.id.itemCommonStyle)?.let {
                                    it.setVisibleOrHidden(false)
                                }
                                findViewById<Group>(R.id.normalStyle)?.let {
                                    it.setVisibleOrHidden(true)
                                }
                                //防止空指针
                                findViewById<ImageView>(R.id.ivHeadLineBg)?.postDelayed({
                                    // setHeadLineContentText suspends for span loads, so the width
                                    // is measured only after it, from the final text.
                                    mJob = GlobalScope.launch(Dispatchers.Main) {
                                        setHeadLineContentText(newHeadLineBean)
                                        currentTextWidth =
                                            measureTextWidth(findViewById<TextView>(R.id.tvHeadLineContent).text)
                                        mAnimatorSet?.start()
                                    }
                                }, delayTime * 1000L)
                            } else {
                                //commonStyle / newCommonStyle 样式
                                findViewById<View>(R.id.itemCommonStyle)?.let {
                                    it.setVisibleOrHidden(true)
                                }
                                findViewById<Group>(R.id.normalStyle)?.let {
                                    it.setVisibleOrHidden(false)
                                }
                                // Common-style path: delayNum is only checked for presence, and
                                // addCommonView starts the set itself.
                                addCommonView(newHeadLineBean)
                            }
                        } else {
                            isAnimPlaying = false
                        }
                        // Centered content only for activityId 13; every other banner resets to
                        // start and top, since the layout is reused.
                        if (newHeadLineBean.activityId == 13) {
                            findViewById<LinearLayout>(R.id.tvHeadLineContentLayout)?.gravity = Gravity.CENTER
                        } else {
                            findViewById<LinearLayout>(R.id.tvHeadLineContentLayout)?.gravity = Gravity.START or Gravity.TOP
                        }

                        // The handler uses this call's activity and roomInfo arguments, which are
                        // null for beans replayed by setNextData.
                        findViewById<ConstraintLayout>(R.id.consNewHead).setOnClickListener(object : SafeClickListener {
                            override fun onSafeClick(v: View) {
                                HeadLineClickListener(newHeadLineBean, this@NewHeadLineView, newHeadLineBean, activity, roomId, roomInfo).onClick(v)
                            }
                        })
                    }
                }.onFailure {
                    it.printStackTrace()
                    // If the set already started, its listener clears the flag later, so it is
                    // left as is.
                    if (mAnimatorSet?.isStarted != true) {
                        isAnimPlaying = false
                    }
                }
            }
        }
    }

    /**
     * Marks scrolling active and sends the first step at once; msgWhat picks the text loop (0),
     * the commonStyle loop (1) or the newCommonStyle loop (2).
     */
    fun startRoll(msgWhat: Int) {
        scrollable = true
        if (mHeadLineHandler == null) {
            mHeadLineHandler = SoftHandler(this)
        }
        mHeadLineHandler?.sendEmptyMessage(msgWhat)
    }

    /**
     * Queues without starting playback and stores context as setData does; a null bean throws.
     */
    fun addQueue(newHeadLineBean: NewHeadLineBean?, roomId: String?, activity: Activity?, roomInfo: RoomInfo?) {
        if (this.mContext == null)
            this.mContext = activity
        if (this.mRoomInfo == null)
            this.mRoomInfo = roomInfo
        this.roomId = roomId
        bannerQueue?.addLast(newHeadLineBean!!)
    }

    /**
     * One step for the row: scrolls to the current position, then advances by scrollWidth and
     * stops once past the overflow. Overflow 10 with step 3 shows 0, 3, 6, 9 and then ends, as 12
     * > 10. Content that fits has no positive overflow, so only the first scrollTo(0) happens.
     * msgWhat only chooses which message and delay follow.
     */
    private fun startScroll(msgWhat: Int) {

        scrollContentLayout?.scrollTo(mScrollX, 0)
        val maxScrollX = currentTextWidth - headLineWidth
        mScrollX += scrollWidth
        if (mScrollX > maxScrollX) {
            return
        }
        if (scrollable) {
            val nextWhat = if (msgWhat == 1) 2 else 1
            // Removing any pending copy first keeps a single loop running.
            mHeadLineHandler?.removeMessages(nextWhat)
            // Each reschedule keeps its own message, so message 2 ticks every 15 ms and message 1
            // every 20 ms.
            mHeadLineHandler?.sendEmptyMessageDelayed(nextWhat, if (msgWhat == 1) 15L else 20L)
        }
    }


    /**
     *
     * @param msg Message
     * msg.what 0 滚动纯文本  1 滚动 commonStyle 内容  2 滚动 newCommonStyle 内容
     */
    override fun handleMessage(msg: Message) {
        // Receives the messages sent by startRoll and by the self-rescheduling loops; other values
        // are ignored.
        when (msg.what) {
            0 -> {
                // Same stepping as startScroll but on tvHeadLineContent every 20 ms, against the
                // current headLineWidth.
                findViewById<TextView>(R.id.tvHeadLineContent)?.scrollTo(mScrollX, 0)
                val maxScrollX = currentTextWidth - headLineWidth
                mScrollX += scrollWidth
                if (mScrollX > maxScrollX) {
                    return
                }
                if (scrollable) {
                    mHeadLineHandler?.removeMessages(0)
                    mHeadLineHandler?.sendEmptyMessageDelayed(0, 20)
                }
            }
            1 -> {
                startScroll(0)
            }
            2 -> {
                startScroll(1)
            }
        }
    }

    /**
     * Recomputes the template text's visible width from the root width: portrait gives 0.85 × root
     * - 85 dp (1080 px at density 3 gives 918 - 255 = 663), a flat display 0.75 × root - 170 dp,
     * landscape 0.45 × root - 85 dp. Also called from init, before mContext exists, so it uses the
     * view's own context.
     */
    fun onConfigurationChanged() {
        if (context != null) {
            applyHeadLineRootLayout()
            val headLineWidthSy = getHeadLineRootWidth()
            headLineWidth = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                (headLineWidthSy * 0.45 - ScreenUtil2.dip2px(context, 85f)).toInt()
            } else {
                if (context is Activity) {
                    if (DensityUtil3.isFlatDisplay(context as Activity)) {
                        (headLineWidthSy * 0.75 - ScreenUtil2.dip2px(context, 85f) * 2).toInt()
                    } else {
                        (headLineWidthSy * 0.85 - ScreenUtil2.dip2px(context, 85f)).toInt()
                    }
                } else {
                    (headLineWidthSy * 0.85 - ScreenUtil2.dip2px(context, 85f)).toInt()
                }
            }
            val lp = findViewById<LinearLayout>(R.id.tvHeadLineContentLayout)?.layoutParams
            // Text size and start margin change only with ConstraintLayout params and an Activity
            // context: 16 sp and 100 dp on a flat display, otherwise 12 sp and 50 dp.
            if (lp != null && lp is LayoutParams && context is Activity) {
                if (DensityUtil3.isFlatDisplay(context as Activity)) {
                    findViewById<TextView>(R.id.tvHeadLineContent)?.textSize = 16F
                    lp.setMarginStart(ScreenUtil2.dip2px(context, 100f))
                } else {
                    findViewById<TextView>(R.id.tvHeadLineContent)?.textSize = 12F
                    lp.setMarginStart(ScreenUtil2.dip2px(context, 50f))
                }
                findViewById<LinearLayout>(R.id.tvHeadLineContentLayout)?.layoutParams = lp
            }
        }
    }

    /**
     * Tears down what this view started. The queue is cleared before the set is cancelled, so the
     * end path the cancel triggers finds nothing to replay; after mContext is cleared, a later
     * setData needs an activity again.
     */
    fun onRelease() {
        svgaImage?.let {
            it.stopAnimation()
            it.clear()
        }
        constraintContainer?.removeAllViews()
        constraintContainer?.parent?.let {
            (it as ViewGroup).removeView(constraintContainer)
        }
        mJob?.cancel()
        bannerQueue?.clear()
        if (null != mAnimatorSet) {
            mAnimatorSet?.cancel()
            mAnimatorSet = null
        }
        mTranslationWait = null
        if (null != mHeadLineHandler) {
            mHeadLineHandler?.removeCallbacksAndMessages(null)
            mHeadLineHandler = null
        }
        mContext = null
        mRoomInfo = null
    }

    /**
     * Fills SVGA dynamic image slots from type-3 items: a cached bitmap is applied at once,
     * otherwise the load is handed to the executor, and the result is cached and applied when it
     * arrives.
     */
    fun setSvgBitmap(dynamicItem: SVGADynamicEntity, updateImgList: List<DanmuContent>?) {
        //设置动态图片
        try {
            updateImgList?.forEach {
                if (it.type == 3) {
                    val bitmap = bitmapCache[it.content!!]
                    if (bitmap != null) {
                        dynamicItem.setDynamicImage(bitmap, it.svga_key!!)
                    } else {
                        val loadbitmap = Runnable {
                            val loaded = BitmapCache.getInstance()
                                .loadBitmap(mContext?.applicationContext ?: context, it.content!!)
                            if (loaded != null) {
                                bitmapCache.put(it.content!!, loaded)
                                dynamicItem.setDynamicImage(loaded, it.svga_key!!)
                            }
                        }
                        SvgSafeExecutor.executeSafely(loadbitmap)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        const val TAG = "NewHeadLineView"
        /**
         * Template values matched against data.type in setHeadLineContentText; type 7 also sends
         * setData down the common-style path and makes the start listener use message 1.
         */
        const val HEAD_LINE_TEMPLATE1 = 1
        const val HEAD_LINE_TEMPLATE2 = 2
        const val HEAD_LINE_TEMPLATE3 = 3
        const val HEAD_LINE_TEMPLATE4 = 4
        const val HEAD_LINE_TEMPLATE5 = 5
        const val HEAD_LINE_TEMPLATE6 = 6
        const val HEAD_LINE_TEMPLATE7 = 7

        const val HEAD_LINE_EVENT_JUMP_ROOM = 1
        const val HEAD_LINE_EVENT_JUMP_WEB = 2
        const val HEAD_LINE_EVENT_JUMP_SCREEN = 3
        const val HEAD_LINE_EVENT_JUMP_GAME = 4
        const val HEAD_LINE_EVENT_JUMP_GIFT = 5
    }

    /**
     * Chooses what follows a finished banner. In MBPlayLiveRoomActivity the queue is used; any
     * other context is cast to MBLiveRoomActivity, where a non-empty celeSvg queue takes the turn
     * (or nothing, when roomId is null) before queued banners. A failed cast, including a cleared
     * mContext, is caught and printed, so nothing plays next and onAnimPlayEnd is not called.
     */
    private fun showNext() {
        try {
            Logger.logDebugTagged(TAG, "bannerQueueSize" + bannerQueue?.size)

            when (val context = mContext) {
                is MBPlayLiveRoomActivity -> setNextData()
                else -> {
                    val celeSvg = (context as MBLiveRoomActivity).celeSvg
                    if (celeSvg != null && celeSvg.updateModelQueue.isNotEmpty()) {
                        if (!isAnimPlaying) {
                            if (celeSvg.updateModelQueue.isNotEmpty()) {
                                celeSvg.showNext(roomId ?: return)
                            } else {
                                setNextData()
                            }
                        }
                    } else {
                        setNextData()
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logDebugTagged(TAG, Unit.toString())
        }
    }

}
