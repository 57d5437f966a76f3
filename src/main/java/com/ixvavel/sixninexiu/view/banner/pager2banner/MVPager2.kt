/*
 * Runs a ViewPager2 whose adapter, when looping, reports Int.MAX_VALUE / 2 pages and maps each
 * page to a data item with page % data.size. The page callback, the indicator, clicks and
 * getCurrentItem all go through that mapping. Setters only store settings; start() turns them into
 * a new adapter, indicator and first page, so it must come after them and after setData.
 * Auto-turning is turnTask reposting itself on the main handler while turning is true. Touches,
 * detaching, destroy and setLoopEnabled(false) stop it, and lifting a finger or attaching restarts
 * it when auto-play allows.
 */
package com.ixvavel.sixninexiu.view.banner.pager2banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixvavel.sixninexiu.view.banner.pager2banner.imageLoader.BannerLoader

/**
 * Banner on ViewPager2, set up builder-style and started with [start]: pages made by a
 * [BannerLoader], optional endless looping, auto-turning every interval, an indicator (dots, or
 * "current/total" text) that can open the full list through the look-more listener, and page
 * clicks reported by position in the data.
 */
class MVPager2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * position is the index in the data, not the pager page.
     */
    fun interface OnBannerClickListener {
        fun onBannerClick(position: Int)
    }

    /**
     * Receives the indicator view that was clicked.
     */
    fun interface OnLookMoreClickListener {
        fun onLookMoreClick(view: View)
    }

    private val viewPager = ViewPager2(context)
    private val indicator = LinearLayout(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null items only, copied from the caller's list.
     */
    private val data = mutableListOf<Any>()
    /**
     * Outside callbacks; each is told item indexes rather than pager pages.
     */
    private val pageCallbacks = mutableListOf<ViewPager2.OnPageChangeCallback>()

    private var loader: BannerLoader? = null
    /**
     * With false the page count equals the item count, and turning ends at the last page.
     */
    private var canLoop = true
    /**
     * Turning only starts while this is on; start() and attaching check it.
     */
    private var autoPlay = false
    /**
     * A second gate on turning, changed at runtime by setLoopEnabled; it does not affect the page
     * count.
     */
    private var loopEnabled = true
    private var interval = 3000L
    /**
     * 0 means turns use setCurrentItem's smooth scroll.
     */
    private var scrollDuration = 0L
    private var startPosition = 0
    private var showIndicator = true
    private var indicatorMode = INDICATOR_DOTS
    private var bannerClickListener: OnBannerClickListener? = null
    private var lookMoreClickListener: OnLookMoreClickListener? = null
    /**
     * turnTask checks this first and ends when it is false.
     */
    private var turning = false

    /**
     * Turns one page and reposts. Without looping it stops on the last page: with 4 items and
     * canLoop false, page 3 equals pageCount() - 1, so turning becomes false.
     */
    private val turnTask = object : Runnable {
        override fun run() {
            if (!turning) return
            if (pageCount() > 1 && (canLoop || viewPager.currentItem < pageCount() - 1)) {
                turnTo(viewPager.currentItem + 1)
                mainHandler.postDelayed(this, interval)
            } else {
                turning = false
            }
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        indicator.orientation = LinearLayout.HORIZONTAL
        indicator.gravity = Gravity.CENTER
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = dp(4) })
        // The indicator, dots or number, serves as the look-more button.
        indicator.setOnClickListener { v -> lookMoreClickListener?.onLookMoreClick(v) }
        // Each raw page is mapped to an item before the callbacks are called; toList() iterates
        // over a copy so a callback may register or unregister during dispatch.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (data.isEmpty()) return
                val real = realPosition(position)
                pageCallbacks.toList().forEach { it.onPageScrolled(real, positionOffset, positionOffsetPixels) }
            }

            override fun onPageSelected(position: Int) {
                if (data.isEmpty()) return
                val real = realPosition(position)
                updateIndicator(real)
                pageCallbacks.toList().forEach { it.onPageSelected(real) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Scroll state carries no page, so it passes on even with no data.
                pageCallbacks.toList().forEach { it.onPageScrollStateChanged(state) }
            }
        })
    }

    /** Sets the pages' data and the turning interval in seconds. */
    fun setData(list: List<*>?, intervalSeconds: Int): MVPager2 {
        // Nulls are dropped, so later items move up: [a, null, b] becomes [a, b] and b is item 1.
        data.clear()
        list?.forEach { if (it != null) data.add(it) }
        // 5 gives 5000 ms; zero or negative keeps the current interval. Nothing is shown until
        // start().
        if (intervalSeconds > 0) interval = intervalSeconds * 1000L
        return this
    }

    fun setImageLoader(loader: BannerLoader?): MVPager2 {
        this.loader = loader
        return this
    }

    fun setHolder(holder: BannerLoader?): MVPager2 = setImageLoader(holder)

    fun setCanLoop(canLoop: Boolean): MVPager2 {
        this.canLoop = canLoop
        return this
    }

    fun setAutoPlay(autoPlay: Boolean): MVPager2 {
        this.autoPlay = autoPlay
        return this
    }

    /** Off stops the auto-turning after the current page; on lets it go on. */
    fun setLoopEnabled(enabled: Boolean): MVPager2 {
        loopEnabled = enabled
        // startTurning still needs autoPlay, two or more items and attachment.
        if (enabled) startTurning() else stopTurning()
        return this
    }

    /**
     * Milliseconds; turnTask reads it on each repost.
     */
    fun setInterval(interval: Long): MVPager2 {
        this.interval = interval
        return this
    }

    fun setInterval(interval: Int): MVPager2 = setInterval(interval.toLong())

    fun setAutoTurningTime(time: Long): MVPager2 = setInterval(time)

    /** Length in ms of one automatic page turn; 0 uses the pager's own smooth scroll. */
    fun setScrollDuration(duration: Int): MVPager2 {
        scrollDuration = duration.toLong()
        return this
    }

    fun setStartPosition(position: Int): MVPager2 {
        startPosition = position
        return this
    }

    fun setOffscreenPageLimit(limit: Int): MVPager2 {
        // Zero or negative falls back to ViewPager2's default.
        viewPager.offscreenPageLimit = if (limit > 0) limit else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        return this
    }

    fun setShowIndicator(show: Boolean): MVPager2 {
        showIndicator = show
        return this
    }

    /** [INDICATOR_DOTS] a dot per page, [INDICATOR_NUMBER] "current/total". */
    fun setIndicatorMode(mode: Int): MVPager2 {
        indicatorMode = mode
        return this
    }

    fun setOnBannerClickListener(listener: OnBannerClickListener?): MVPager2 {
        bannerClickListener = listener
        return this
    }

    fun setOnLookMoreClickListener(listener: OnLookMoreClickListener?): MVPager2 {
        lookMoreClickListener = listener
        return this
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        pageCallbacks.add(callback)
    }

    fun unregisterOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        pageCallbacks.remove(callback)
    }

    /** Builds the pages from the data set so far and starts turning when auto-play is on. */
    fun start(): MVPager2 {
        // The old timer is cancelled before the adapter is swapped.
        stopTurning()
        viewPager.adapter = PageAdapter()
        buildIndicator()
        // Clamped into the data: startPosition 7 with 3 items starts at item 2, and -1 at item 0.
        val start = if (data.isEmpty()) 0 else startPosition.coerceIn(0, data.size - 1)
        // Without looping the page is the item; with it, a page in the middle block, so both
        // directions have room.
        viewPager.setCurrentItem(firstPageFor(start), false)
        // Set directly so the indicator shows the start item at once.
        updateIndicator(start)
        // Turning also needs attachment; when detached, onAttachedToWindow starts it later.
        if (autoPlay) startTurning()
        return this
    }

    /** Replaces the data and rebuilds the pages, keeping the other settings. */
    fun updateData(list: List<*>?) {
        data.clear()
        list?.forEach { if (it != null) data.add(it) }
        start()
    }

    /** Stops turning and drops the pages; the banner can be set up again with [start]. */
    fun destroy() {
        stopTurning()
        viewPager.adapter = null
        // Clears every post on this handler, not only turnTask.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 0 when empty, which is also the first item's index.
     */
    fun getCurrentItem(): Int = if (data.isEmpty()) 0 else realPosition(viewPager.currentItem)

    private fun startTurning() {
        stopTurning()
        // All conditions are checked on every call, so a touch or an attach does nothing when
        // auto-play or looping is off, with one item or none, or while detached.
        if (autoPlay && loopEnabled && data.size > 1 && isAttachedToWindow) {
            turning = true
            mainHandler.postDelayed(turnTask, interval)
        }
    }

    private fun stopTurning() {
        turning = false
        mainHandler.removeCallbacks(turnTask)
    }

    private fun turnTo(item: Int) {
        // Without a duration, or before layout while the width is 0, a plain smooth scroll is
        // used.
        if (scrollDuration <= 0 || viewPager.width == 0) {
            viewPager.setCurrentItem(item, true)
            return
        }
        // A timed fake drag over one page width, so the turn takes exactly scrollDuration.
        val width = viewPager.width
        var dragged = 0
        ValueAnimator.ofInt(0, width).apply {
            duration = scrollDuration
            // Each frame drags by the change since the last frame, negated so content moves toward
            // the next page: frames at 0, 300 and 700 px drag by -300 and then -400. Frames are
            // skipped while no fake drag is active.
            addUpdateListener {
                val value = it.animatedValue as Int
                if (viewPager.isFakeDragging) viewPager.fakeDragBy(-(value - dragged).toFloat())
                dragged = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    viewPager.beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // After a full width has been dragged, ending the drag lets the pager settle
                    // on the next page.
                    if (viewPager.isFakeDragging) viewPager.endFakeDrag()
                }
            })
            start()
        }
    }

    /**
     * Looping needs two or more items; a single item never wraps.
     */
    private fun looping() = canLoop && data.size > 1

    /**
     * Int.MAX_VALUE / 2 = 1073741823 pages when looping.
     */
    private fun pageCount() = if (looping()) Int.MAX_VALUE / 2 else data.size

    /**
     * Page to item: with 3 items, page 536870912 is item 2.
     */
    private fun realPosition(item: Int) = if (data.isEmpty()) 0 else item % data.size

    /**
     * Finds the page in the middle block that shows real: middle = 536870911, and with 3 items
     * 536870911 % 3 = 1, so item 0 is page 536870910 and item 2 is page 536870912.
     */
    private fun firstPageFor(real: Int): Int {
        if (!looping()) return real
        val middle = pageCount() / 2
        return middle - middle % data.size + real
    }

    private fun buildIndicator() {
        indicator.removeAllViews()
        // Hidden when switched off or with one item or none; with two or more items the children
        // are built even when only showIndicator hides them.
        indicator.visibility = if (showIndicator && data.size > 1) View.VISIBLE else View.GONE
        if (data.size <= 1) return
        // Any mode but INDICATOR_NUMBER builds dots.
        if (indicatorMode == INDICATOR_NUMBER) {
            indicator.addView(TextView(context).apply {
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            })
            return
        }
        // Dots are bare 5dp views; their oval backgrounds come from updateIndicator.
        repeat(data.size) {
            indicator.addView(View(context), LinearLayout.LayoutParams(dp(5), dp(5)).apply {
                leftMargin = dp(2)
                rightMargin = dp(2)
            })
        }
    }

    private fun updateIndicator(real: Int) {
        // With 5 items, item 1 reads 2/5.
        if (indicatorMode == INDICATOR_NUMBER) {
            (indicator.getChildAt(0) as? TextView)?.text = "${real + 1}/${data.size}"
            return
        }
        // Each dot gets a new oval: white for the current item, dimmer white for the others.
        for (i in 0 until indicator.childCount) {
            indicator.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == real) Color.WHITE else 0x80FFFFFF.toInt())
            }
        }
    }

    /**
     * Down stops turning so the page does not move under the finger; up or cancel restart it from
     * a full interval, subject to startTurning's checks.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> stopTurning()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startTurning()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Picks up turning that startTurning skipped while detached, or that detaching stopped.
        if (autoPlay && !turning) startTurning()
    }

    override fun onDetachedFromWindow() {
        // Detaching cancels the pending turn.
        stopTurning()
        super.onDetachedFromWindow()
    }

    /**
     * Truncated to whole pixels.
     */
    private fun dp(value: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = pageCount()

        // Lets a loader build different views per item, keyed by the mapped item.
        override fun getItemViewType(position: Int): Int {
            val real = realPosition(position)
            return loader?.getItemViewType(data[real], real) ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Without a loader each page is an empty View.
            val view = loader?.onCreateView(parent, viewType) ?: View(parent.context)
            // ViewPager2 needs every page to fill it.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val real = realPosition(position)
            // Set on every bind because a holder is reused for other pages; the lambda keeps this
            // bind's item index.
            holder.itemView.setOnClickListener { bannerClickListener?.onBannerClick(real) }
            loader?.onBindView(holder.itemView, data[real], real)
        }
    }

    companion object {
        const val INDICATOR_DOTS = 0
        const val INDICATOR_NUMBER = 1
    }
}
