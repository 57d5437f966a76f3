/*
 * Top-level Android view helpers shared across the app: they size and truncate text, throttle
 * clicks, toggle visibility, adjust layout params, run animations, and hop between threads. Click
 * throttling has two independent schemes: isFastClick uses one process-wide timestamp, while
 * isClickAllowed and the clickWithTrigger family keep a delay and a last-click time in each view's
 * tags. Main-thread work goes through the shared mainHandler, which setMainHandler can swap.
 * Background work runs in a fresh IO coroutine scope per call. appendNetworkImage and
 * setMaskedImage return at once and fill in their bitmaps later, from Glide or a background
 * coroutine.
 */
@file:JvmName("ViewFitterUtilKt")
@file:JvmMultifileClass

package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale
import app.core.AppGlobals
import app.banner.AppPreferences
import app.util.DensityUtil
import app.util.GlideImageLoader
import app.util.Logger
import app.util.ToastHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils
import app.pass.view.ScalableImageSpan
import com.blankj.utilcode.util.ConvertUtils

/**
 * Orientation codes read by setSingleMargin and setHorizontalMargins; setSingleMargin handles LEFT
 * and RIGHT the same way.
 */
const val ORIENTATION_TOP = 0
const val ORIENTATION_LEFT = 1
const val ORIENTATION_RIGHT = 2
const val ORIENTATION_BOTTOM = 3

const val NOTICE_CODE = 10010
/**
 * Default window in milliseconds for isFastClick when no duration is passed.
 */
private var fastClickInterval : Long = 500

/**
 * One timestamp for the whole process, so two guarded clicks on different views still count as
 * fast if they fall within the window; starting at 0 lets the first call pass.
 */
private var lastFastClickTime = 0L
/**
 * Bound to the main looper; runOnMainThread and setVideoAndStartAnim post here, and setMainHandler
 * can replace it for every later call.
 */
private var mainHandler: Handler = Handler(Looper.getMainLooper())

/**
 * Returns 0 unless hasNavigationBar reports a bar; that check returns false for a null activity,
 * so the !! below is only reached with a non-null one.
 */
fun getNavigationBarHeight(activity: Activity?, isLand: Boolean): Int {
    var navigationBarHeight = 0
    if (hasNavigationBar(activity, isLand)) {
        val resources = activity!!.resources
        val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the system dimen is absent, and the height then stays 0.
        if (resourceId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId)
        }
    }
    return navigationBarHeight
}

/**
 * Pads only values below 10, e.g. 7 gives "07" and 12 gives "12"; formatTime uses it for minutes
 * and seconds.
 */
fun padTwoDigits(time: Int): String {
    return if (time < 10) {
        "0$time"
    } else {
        time.toString()
    }
}

/**
 * Yields 0 when the context or its resources are null; getScreenWidth follows the same rule.
 */
fun getScreenHeight(context: Context?): Int {
    val displayMetrics = context?.resources?.displayMetrics
    return displayMetrics?.heightPixels ?: 0
}

fun getScreenWidth(context: Context?): Int {
    val displayMetrics = context?.resources?.displayMetrics
    return displayMetrics?.widthPixels ?: 0
}

/**
 * Colors only the first, case-sensitive occurrence; for "Hello Bob" and "Bob" the span covers 6 to
 * 9. Color.parseColor runs only on a match and throws IllegalArgumentException for a string it
 * cannot parse.
 */
fun buildColoredSpan(
    content: String,
    other: String,
    color: String
): SpannableStringBuilder {
    val ssb = SpannableStringBuilder(content)
    val index = indexOfSubstring(content, other)
    // The color is applied only when other is found in content.
    if (index >= 0) {
        val colorSpan = ForegroundColorSpan(Color.parseColor(color))
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after the match take the color, while
        // text inserted before it does not.
        ssb.setSpan(
            colorSpan,
            index,
            index + other.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }
    return ssb
}

fun getStatusBarHeight(context: Context): Int {
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return context.resources.getDimensionPixelSize(resourceId)
}

/**
 * Finds the first case-sensitive occurrence; for ("abcabc", "ca") it returns 2.
 */
fun indexOfSubstring(content: String?, str: String?): Int {
    if (content.isNullOrEmpty() || str.isNullOrEmpty()) {
        return -1
    }
    val index = content.indexOf(str)
    // No match, and null or empty input, return -1.
    return index
}

// View tag key holding the minimum interval between accepted clicks
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else 600 // 默认延迟 600ms
    set(value) {
        // The value is stored as a boxed Long in the view's own tag map, so each view keeps its
        // own delay for as long as the view lives.
        setTag(1123461123, value)
    }

// View tag key holding the time of the last accepted click
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else -601
    set(value) {
        // When no click has been stored yet, the getter's default lets the first click through,
        // because the current epoch time is far larger than any delay.
        setTag(1123460103, value)
    }

/**
 * Cuts only when name is longer than a positive length, e.g. ("abcdef", 3) gives "abc..."; a
 * length of 0 or less returns the whole name, and null or blank returns "".
 */
fun truncateWithDots(name: String?, length: Int): String {
    return if (!name.isNullOrBlank() && length > 0 && name.length > length) {
        "${name.substring(0, length)}..."
    } else {
        if (name.isNullOrBlank()) "" else name
    }
}

/**
 * Same rules as truncateWithDots with two dots, e.g. ("abcdef", 4) gives "abcd..".
 */
fun truncateWithTwoDots(name: String?, length: Int): String {
    return if (!name.isNullOrBlank() && length > 0 && name.length > length) {
        "${name.substring(0, length)}.."
    } else {
        if (name.isNullOrBlank()) "" else name
    }
}

/**
 * The receiver is the gift identifier passed to AppInitDownloadResHelper and GiftVideoDownManager.
 * A message shows only when isNotGetVersion is true or an mp4 gift exists, and the manager also
 * reports the gift as selected or cached. The return value is true only when the failure message
 * was shown, so the caller can tell the gift was refused.
 */
fun String.showGiftPrompt(isNotGetVersion: Boolean): Boolean {
    var hasShownToast = false
    if ((isNotGetVersion || AppInitDownloadResHelper.hasMp4Gift(this)) && GiftVideoDownManager.getInstance()
            .isSelectedOrCached(this)
    ) {
        // With isRunningInBackground set, the choice rests on isAppBackground; otherwise it rests
        // on the current user's gift download setting, looked up with uid 0 when nobody is logged
        // in, and a value of 1 means failure.
        if (ZalvoTiaApplication.getInstance().isRunningInBackground) {
            if (!ZalvoTiaApplication.getInstance().isAppBackground) {
                ToastUtils.showLong("赠送失败，特效加载未完成，可前往隐私设置修改~")
                hasShownToast = true
            } else {
                ToastUtils.showLong("赠送成功，礼物特效下载后播放~")
            }
        } else {
            val isOpen =
                AppPreferences.getInstance()
                    .getGiftResDownloadSetting(AppGlobals.currentUser?.uid ?: 0L)
            if (isOpen == 1) {
                ToastUtils.showLong("赠送失败，特效加载未完成，可前往隐私设置修改~")
                hasShownToast = true
            } else {
                ToastUtils.showLong("赠送成功，礼物特效下载后播放~")
            }
        }
    }
    return hasShownToast
}

/**
 * Null entries are skipped, because setViewVisibility ignores a null receiver.
 */
fun setGoneAll(vararg views: View?) {
    views.forEach { view ->
       view.setViewVisibility(false)
    }
}

/**
 * Passing false clears any color filter on the view, including one set elsewhere, not just the
 * grayscale filter.
 */
fun setGrayscale(imageView: ImageView, isGray: Boolean) {
    val colorMatrix = ColorMatrix()
    colorMatrix.setSaturation(0.0f) // 将饱和度设置为 0，即变成灰色

    val colorFilter = ColorMatrixColorFilter(colorMatrix)
    if (isGray) {
        imageView.colorFilter = colorFilter
    } else {
        imageView.colorFilter = null
    }
}

/**
 * The receiver is a layout resource id. The parent is passed even when attachToRoot is false, so
 * the root gets LayoutParams for that parent type.
 */
fun Int.inflateView(parent: ViewGroup, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(parent.context).inflate(this, parent, attachToRoot)
}

/**
 * With the last accepted click at 1000 ms and a duration of 500, a call at 1400 returns true and
 * leaves the timestamp as it is; a call at 1600 returns false and stores 1600. Rejected clicks
 * therefore never extend the window.
 */
fun isFastClick(duration: Long = fastClickInterval): Boolean {
    val time = System.currentTimeMillis()
    return if (time - lastFastClickTime <= duration) {
        Logger.logDebugTagged("ViewFilter : ", "click to fast")
        true
    } else {
        lastFastClickTime = time
        false
    }
}

/**
 * os.arch is upper-cased with Locale.ROOT before comparing, so case does not matter; a missing
 * property gives true.
 */
fun isArm64(): Boolean {
    val is64Bit = System.getProperties().getProperty("os.arch")?.uppercase(Locale.ROOT)?.let {
        TextUtils.equals(it, "AARCH64") || TextUtils.equals(it, "AARCH32")
    } ?: true
    return is64Bit
}

/**
 * Returns false for a null activity, a missing window or content view, a null display, or
 * landscape. Otherwise it reports a bar when the content view's bottom differs from the real
 * display height.
 */
fun hasNavigationBar(activity: Activity?, isLand: Boolean): Boolean {
    activity?.let { act ->
        act.window?.decorView?.findViewById<View>(android.R.id.content)?.let {
            // Activity.display is used from API 30, and WindowManager.defaultDisplay below it.
            val display = if (Build.VERSION.SDK_INT >= 30) {
                act.display
            } else {
                val windowManager = act.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay
            } ?: return false

            val realSize = Point()
            display.getRealSize(realSize)

            // For example, a real height of 2400 and a content bottom of 2270 give true.
            return if (isLand) false else it.bottom != realSize.y
        }
    }

    return false
}

/**
 * Compares only the current local time against 11:48: 11:47 gives false, 11:48 gives true, and any
 * hour from 12 to 23 gives true.
 */
fun isAfterNoon(startTime: Int, endTime: Int): Boolean {
    val calendar = Calendar.getInstance()

    val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
    val currentMinute = calendar.get(Calendar.MINUTE)
    return if ((currentHour >= 12) || (currentHour == 11 && currentMinute>=48)) {
        true
    } else {
        false
    }
}

/**
 * Counts each image span as 12 sp wide.
 */
fun measureTextWidth(currentTextView: TextView,text: CharSequence):Int{
    return measureTextWidthWithImages(currentTextView, text,12.0f)
}

fun measureTextWidthWithImages(currentTextView: TextView,text: CharSequence,  textSize: Float):Int {
    try {
        // Copying into a builder lets getSpans run on any CharSequence; a plain String has no
        // spans and takes the early return below.
        val spannableString = SpannableStringBuilder(text)
        val imageSpans = spannableString.getSpans(0, spannableString.length, ImageSpan::class.java)

        if (imageSpans.isEmpty()) {
            return currentTextView.paint.measureText(text, 0, text.length).toInt()
        }

        var totalWidth = 0
        var lastEnd = 0


        for (i in imageSpans.indices) {
            val span = imageSpans[i]
            val start = spannableString.getSpanStart(span)
            // Each image span adds ConvertUtils.sp2px(textSize) instead of the width of the span's own
            // characters. The text between spans is measured with the view's paint.
            totalWidth += currentTextView.paint.measureText(text, lastEnd, start).toInt()+ConvertUtils.sp2px(textSize)
            lastEnd = spannableString.getSpanEnd(span)
            // The text after the last image is added once, on the final pass. For "ab[img]cd", the
            // total is width("ab") plus the image width plus width("cd").
            if (i == imageSpans.size - 1 && lastEnd < text.length) {
                totalWidth += currentTextView.paint.measureText(text, lastEnd, text.length).toInt()
            }
        }

        return totalWidth
    } catch (e: IndexOutOfBoundsException) {
        e.printStackTrace()
        CrashReport.postCatchedException(Exception("跑道异常捕获_______e = $e    内容=$text"))
        return currentTextView.paint.measureText(text, 0, text.length).toInt()
    }
}


/**
 * UNSPECIFIED on both axes lets the view report its natural size in measuredWidth and
 * measuredHeight. It does not lay the view out.
 */
fun View.measureWrapContent() {
    measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
}

/**
 * Each call makes its own IO scope, which is tied to no lifecycle; cancel the returned Job to stop
 * it. runCatching swallows exceptions, so a failure in onBackgroundThread silently skips
 * onMainThread.
 */
fun runOnBackground(
    onMainThread: () -> Unit = {},
    onBackgroundThread: suspend () -> Unit = {}
): Job {
    return CoroutineScope(Dispatchers.IO).launch {
        runCatching {
            onBackgroundThread()
            withContext(Dispatchers.Main) {
                onMainThread()
            }
        }
    }
}

/**
 * Per-view throttle. With a delay of 600 and a last click at 1000, a click at 1500 is refused and
 * leaves the time unchanged, while a click at 1600 is accepted and stores 1600.
 */
fun isClickAllowed(view: View): Boolean {
    val currentTime = System.currentTimeMillis()
    return if (currentTime - view.triggerLastTime >= view.triggerDelay) {
        view.triggerLastTime = currentTime
        true
    } else {
        false
    }
}

/**
 * Always posts, even on the main thread, so the block runs after the current message finishes.
 */
fun runOnMainThread(onMainThread: () -> Unit){
    mainHandler.post {
        onMainThread()
    }
}

/**
 * Returns at once with two placeholder spaces appended; the image span is set over them later,
 * when Glide delivers the bitmap. A null or empty url leaves the builder unchanged.
 */
fun SpannableStringBuilder.appendNetworkImage(
    context: Context,
    url: String?,
    textView: TextView,
    width: Float = 0f,
    height: Float = 0f,
): SpannableStringBuilder {
    if (url == null || url.isEmpty()) {
        return this
    } else {
        // start and end are fixed now, so the span later lands on these offsets even if more text
        // is appended after this call.
        val start = length
        append("  ")
        val end = length
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Skips the update when the context is an Activity that is finishing or
                    // destroyed.
                    if (context is Activity) {
                        val activity = context as Activity?
                        if (activity != null) {
                            if (activity.isDestroyed || activity.isFinishing()) {
                                return
                            }
                        }
                    }
                    var finalBitmap = resource
                    // Scaling happens only when both width and height are positive, and they are
                    // read as dp; otherwise the bitmap keeps its loaded size.
                    if (width > 0f && height > 0f) {
                        val scaledWidth = DensityUtil.dpToPx(context, width)
                        val scaledHeight = DensityUtil.dpToPx(context, height)
                        try {
                            finalBitmap = Bitmap.createScaledBitmap(resource, scaledWidth, scaledHeight, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val imageSpan = ScalableImageSpan(context, finalBitmap)
                    try {
                        this@appendNetworkImage.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        // Setting the text again makes the TextView show the newly added span.
                        textView.text = this@appendNetworkImage
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        return this
    }
}

/**
 * Fire-and-forget work on IO, with no Job returned; exceptions from onThread are swallowed.
 */
fun runOnThread(onThread: () -> Unit){
    CoroutineScope(Dispatchers.IO).launch {
        runCatching {
            onThread()
        }
    }
}


/**
 * Affects runOnMainThread, setVideoAndStartAnim and getMainHandler from now on.
 */
fun setMainHandler(handler:Handler){
    mainHandler = handler
}

/**
 * Float division, so a zero divisor gives Infinity, or NaN for 0 divided by 0, rather than
 * throwing.
 */
fun divide(length: Int, length2: Float): Float {
    return length.toFloat() / length2
}

/**
 * Returns 0 when no drawable with that name exists in the app package.
 */
fun getDrawableId(context: Context, imgName: String): Int {
    return context.resources.getIdentifier(imgName, "drawable", context.packageName)
}

fun getMainHandler():Handler{
    return mainHandler
}

/**
 * Must be called before the layout changes, because only changes made after beginDelayedTransition
 * in the same frame are animated.
 */
fun animateLayoutChange(view: ViewGroup, time: Long) {
    val transition = AutoTransition()
    transition.duration = time
    TransitionManager.beginDelayedTransition(view, transition)
}

fun ViewPager2.setCurrentItemWithAnimation(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width // Default value is just the width of the ViewPager
) {// Total number of scrolled pixels
    val pxToDrag: Int = pagePxWidth * (item - currentItem)
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    // Holds the last animated value so each update drags only the difference. Moving from page 1
    // to 3 on a 1080 px pager animates 0 to 2160.
    var previousValue = 0
    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        val currentPxToDrag = (currentValue - previousValue).toFloat()
        // The delta is negated because dragging left moves the pager forward.
        this@setCurrentItemWithAnimation.fakeDragBy(-currentPxToDrag)
        previousValue = currentValue
    }
    animator.addListener(object : Animator.AnimatorListener {
        // Fake dragging must start before the first fakeDragBy call, which is why it begins on
        // animation start.
        override fun onAnimationStart(animation: Animator) {
            this@setCurrentItemWithAnimation.beginFakeDrag()
        }

        // ValueAnimator also calls onAnimationEnd after a cancel, so the fake drag is always ended
        // and the pager settles on a page.
        override fun onAnimationEnd(animation: Animator) {
            this@setCurrentItemWithAnimation.endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) { /* Ignored */
        }

        override fun onAnimationRepeat(animation: Animator) { /* Ignored */
        }
    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}

/**
 * Appends the error and one stack frame per line; a null error logs the tag alone, under the
 * "chat" tag.
 */
fun logError(tag: String, error: Exception?) {
    val stringBuilder = StringBuilder("functionName = $tag")
    if (error != null) {
        stringBuilder.append("  errorMsg = ").append(error.toString())
        error.stackTrace.forEach {
            stringBuilder.append("\n").append(it.toString())
        }
    }
    Logger.logPrint("chat", stringBuilder.toString())
}

/**
 * The lookup runs on first access, so rootView must already hold the view by then; a missing id
 * throws IllegalStateException.
 */
fun <T : View> bindView(@IdRes id: Int, rootView: View): Lazy<T> {
    return lazy {
        rootView.findViewById<T>(id) ?: throw IllegalStateException("View ID $id not found in root layout")
    }
}
/**
 * Replaces any existing click listener, and the block receives this view cast to T.
 */
fun <T : View> T.setOnClickBlock(block: (T) -> Unit) {
    setOnClickListener { block(it as T) }
}

/**
 * Stores the delay in the view's tags before installing the listener, and replaces any earlier
 * listener; refused clicks show the given toast.
 */
fun <T : View> T.clickWithTrigger(time: Long = 600, toast:String, block: (T) -> Unit) {
    triggerDelay = time
    setOnClickListener {
        if (isClickAllowed(this)) {
            block(it as T)
        }else{
            ToastHelper.showToast(toast)
        }
    }
}


/**
 * Same as clickWithTrigger, but refused clicks are dropped without a message.
 */
fun <T : View> T.clickWithTriggerSilently(time: Long = 600, block: (T) -> Unit) {
    triggerDelay = time
    setOnClickListener {
        if (isClickAllowed(this)) {
            block(it as T)
        }
    }
}

/**
 * Only stores the delay in the view's tags, for later isClickAllowed calls; it installs no
 * listener.
 */
fun <T : View> T.withTrigger(delay: Long = 600L): T {
    triggerDelay = delay
    return this
}

/**
 * Hidden views become GONE and give up their layout space.
 */
fun setVisibilityAll(visible: Boolean, vararg views: View) {
    views.forEach { v ->
        v.setVisibleOrHidden(visible)
    }
}

/**
 * For ("abcdef", 1, 3) the result is "a**def": characters from start up to end are replaced.
 * Indices outside 0 <= start <= end < length give "".
 */
fun maskText(name: String?, start: Int, end: Int): String {
    if (name.isNullOrBlank()) return ""
    var maskedName = ""
    if(start>=0 && end<name.length && start<=end){
        val stringBuilder = StringBuilder(name.substring(0, start))
        repeat(end-start) {
            stringBuilder.append("*")
        }
        val last = name.substring(end, name.length)
        stringBuilder.append(last)
        maskedName = stringBuilder.toString()
    }
    return maskedName
}

/**
 * Writes visibility only when it changes, and does nothing on a null receiver.
 */
fun View?.setVisibleOrHidden(visible: Boolean) {
    if(visible) {
        if(this?.visibility != View.VISIBLE) this?.visibility = View.VISIBLE
    }else{
        if(this?.visibility!= View.GONE) this?.visibility = View.GONE
    }
}

/**
 * Plays only when the download callback supplies a non-null entity.
 */
fun downloadAndPlaySvg(baseUrl: String, resourceName: String, svgAImageView: SVGAImageView){
    downloadOrUseNetSVGA(baseUrl,resourceName) {
        if(it!=null) svgAImageView.playSvgVideo(it)
    }
}

/**
 * The video item is set first, because startAnimation plays whatever item the view currently
 * holds.
 */
fun SVGAImageView.playSvgVideo(videoItem: SVGAVideoEntity){
    setVideoItem(videoItem)
    startAnimation()
}

/**
 * Same behavior as setVisibleOrHidden; setGoneAll and setVisibleAll go through it.
 */
fun View?.setViewVisibility(visible: Boolean) {
    this?.let { view ->
        if(visible) {
            if(view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
        }else{
            if(view.visibility!= View.GONE) view.visibility = View.GONE
        }
    }
}


/**
 * Falls back to the app context, and gives 0 when neither context is available; the result is
 * truncated, so 10 dp at density 2.75 gives 27.
 */
fun dpToPx(context: Context?, dp: Float): Int {
    val context = context ?: AppGlobals.appContext
    val density = context?.resources?.displayMetrics?.density ?: 0f
    return (dp * density).toInt()
}

/**
 * INVISIBLE keeps the view's layout space, unlike the GONE helpers.
 */
fun View?.setVisibleOrInvisible(visible: Boolean) {
    this?.let { view ->
        if(visible) {
            if(view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
        }else{
            if(view.visibility!= View.INVISIBLE) view.visibility = View.INVISIBLE
        }
    }
}

fun dpIntToPx(context: Context?, dp: Int): Int {
    val context = context ?: AppGlobals.appContext
    val density = context?.resources?.displayMetrics?.density ?: 0f
    return (dp * density).toInt()
}

fun setVisibleAll(vararg views: View?) {
    views.forEach { view ->
        view.setViewVisibility(true)
    }
}

/**
 * Unlike truncateWithDots, a length of 0 on a non-blank name gives "...".
 */
fun truncateName(name: String?, length: Int): String {
    return if (name.isNullOrBlank()) {
        ""
    } else {
        if(name.length > length) "${name.substring(0, length)}..." else name
    }
}

/**
 * Posting through mainHandler lets callers use this from any thread; the video is set and started
 * later, on the main loop.
 */
fun SVGAImageView.setVideoAndStartAnim(videoItem: SVGAVideoEntity,dynamicEntity: SVGADynamicEntity){
    runOnMainThread {
        setVideoItem(videoItem, dynamicEntity)
        startAnimation()
    }
}

/**
 * Alpha and both scales go from 1 to 0 over 1000 ms together, then the view becomes GONE. Alpha
 * and scale stay at 0, so a view shown again must have them reset.
 */
fun View.fadeOutAndExplode() {
    val alphaAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
    alphaAnimator.duration = 1000
    val scaleXAnimator = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 0f)
    val scaleYAnimator = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 0f)
    scaleXAnimator.duration = 1000
    scaleYAnimator.duration = 1000
    scaleXAnimator.setInterpolator(AccelerateInterpolator())
    scaleYAnimator.setInterpolator(AccelerateInterpolator())
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
    animatorSet.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            visibility = View.GONE
        }
    })
    animatorSet.start()
}

/**
 * Only MarginLayoutParams are changed. LEFT and RIGHT set both side margins, calling setmargin
 * once for each side, and an unknown orientation changes nothing.
 */
inline fun <T : View> setSingleMargin(view: T, orientation: Int, crossinline setmargin:(T) -> Int){
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    when(orientation){
        ORIENTATION_TOP->{
            params?.topMargin = setmargin(view)
        }
        ORIENTATION_LEFT,ORIENTATION_RIGHT->{
            params?.leftMargin = setmargin(view)
            params?.rightMargin = setmargin(view)
        }
        ORIENTATION_BOTTOM->{
            params?.bottomMargin = setmargin(view)
    }
    }
    // Reassigning layoutParams triggers a new layout pass, so the margin change takes effect.
    if (params != null) view.layoutParams = params

}

/**
 * Only LEFT applies setLeftMargin, and only RIGHT applies setRightMargin; TOP, BOTTOM, a null
 * lambda or non-margin params leave the view unchanged.
 */
fun <T : View> setHorizontalMargins(view: T,
                                    orientation: Int,
                                    setLeftMargin: ((T) -> Int)? = null,
                                    setRightMargin: ((T) -> Int)? = null
){
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    when(orientation){
        ORIENTATION_TOP->{
        }
        ORIENTATION_LEFT->{
            setLeftMargin?.let {
                params?.leftMargin = it(view)
            }
        }
        ORIENTATION_RIGHT->{
            setRightMargin?.let {
                params?.rightMargin = it(view)
            }

        }
        ORIENTATION_BOTTOM->{
        }
    }
    if (params != null) view.layoutParams = params

}

/**
 * Only mutates params, so the caller must apply them to the view, or request a layout, for the new
 * bias to show.
 */
fun setVerticalBias(bias: Float,params: ConstraintLayout.LayoutParams){
    params.verticalBias = bias
}

/**
 * Uses the current width and height, so the view must already be laid out; createBitmap throws
 * IllegalArgumentException for a zero size.
 */
fun View.toBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(width,
        height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

/**
 * Treats time as seconds, and hours drop out through the modulo: 3725 gives "02:05".
 */
fun formatTime( time: Long): String {
    val total = time.toInt()
    val minutes = (total / 60) % 60
    val seconds = total % 60
    return "${com.ixvavel.sixninexiu.view.padTwoDigits(minutes)}:${com.ixvavel.sixninexiu.view.padTwoDigits(seconds)}"
}

/**
 * Width is set first, and the height lambda receives that new width, for example to keep an aspect
 * ratio. The view must already have layoutParams.
 */
inline fun <T : View> fitSize(view: T,
                              crossinline fitterWidth: () -> Int,
                              noinline fitterHeight: ((Int) -> Int)? = null){
    val layoutParams = view.layoutParams
    layoutParams.width = fitterWidth()
    fitterHeight?.let {
        layoutParams.height = it(layoutParams.width)
    }
    view.layoutParams = layoutParams
}

/**
 * Decodes the mask, creates a blank mutable bitmap of its size, draws the source image, then draws
 * the mask with DST_IN, so only source pixels under opaque mask pixels remain. The result is set
 * on the main thread through a second runOnBackground that has only an onMainThread block. The
 * four-argument createBitmap used here needs API 26.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun ImageView.setMaskedImage(context: Context,imageUrl:String?,mMaskedImage: Int){
    runOnBackground(onBackgroundThread = {
        val maskedImageBitmap: Bitmap = BitmapFactory.decodeResource(resources, mMaskedImage)
        val maskedImageSize = maskedImageBitmap.width to maskedImageBitmap.height
        val rinkYoCardBitmap: Bitmap = Bitmap.createBitmap(maskedImageSize.first, maskedImageSize.second, Bitmap.Config.ARGB_8888, true)

        val bitmap2 =  if(imageUrl.isNullOrEmpty()){
            // The default head drawable stands in when no url is given.
            val maskedImageBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.default_head)
            maskedImageBitmap
        }else{
            // The image is fetched at the mask's size, so both bitmaps line up when drawn at 0,0.
            GlideImageLoader.getBitmapSized(context,imageUrl,maskedImageSize.first,maskedImageSize.second)
        }

        val drawCanvas = Canvas(rinkYoCardBitmap)
        val maskedImagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        maskedImagePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        drawCanvas.drawBitmap(bitmap2, 0f, 0f, null)
        drawCanvas.drawBitmap(maskedImageBitmap, 0f, 0f, maskedImagePaint)
        maskedImagePaint.xfermode = null
        runOnBackground(onMainThread = {
            setImageBitmap(rinkYoCardBitmap)
            scaleType = ImageView.ScaleType.FIT_CENTER
        })
    })
}
