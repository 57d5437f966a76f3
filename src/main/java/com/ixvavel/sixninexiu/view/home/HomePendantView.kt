/*
 * Hosts a BannerWebView sized from the pendant proportion, with a transparent full-size mask added
 * on top of it. The mask consumes every touch, so the page underneath does not get them. Its
 * handler turns moves past the touch slop into a drag, clamped to the parent and reported through
 * onPendantPositionChangedListener, and turns a tap into performClick. When the web view's
 * goneViewListener fires, the pendant calls onRemoveListener, detaches itself and destroys the web
 * view. initPendantData rebuilds the children on every call, but reloads the page only when the
 * URL changes.
 */
package com.ixvavel.sixninexiu.view.home

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.bean.HomePagePendantInfo
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.liveroom.BannerWebView

class HomePendantView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onPendantClickListener: (() -> Unit)? = null
    var onPendantPositionChangedListener: ((Float, Float) -> Unit)? = null
    var onRemoveListener: (() -> Unit)? = null
    private var bannerWebView: BannerWebView? = null
    private var clickMaskView: View? = null
    private var currentUrl: String? = null

    // 拖动相关
    private var downRawX = 0f
    private var downRawY = 0f
    private var isDragging = false
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * The system touch slop, in pixels, that a move must pass before it counts as a drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Returns true for every event so the mask keeps receiving the rest of the gesture.
     */
    private fun handleTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                lastRawX = event.rawX
                lastRawY = event.rawY
                isDragging = false
                // 按下时禁止父View拦截，确保能收到 MOVE 事件
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Slop is measured from the down point; once passed, dragging stays on until UP or
                // CANCEL.
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!isDragging && (kotlin.math.abs(dx) > touchSlop || kotlin.math.abs(dy) > touchSlop)) {
                    isDragging = true
                }
                if (isDragging) {
                    val parentView = parent as? ViewGroup ?: return true
                    // The delta comes from the previous event, not the down point, so each move
                    // adds only the distance travelled since the last one.
                    val deltaX = event.rawX - lastRawX
                    val deltaY = event.rawY - lastRawY
                    // These are the same bounds the manager's clampAndTranslate uses, so a dragged
                    // position survives being restored.
                    val minX = -left.toFloat()
                    val maxX = (parentView.width - left - width).coerceAtLeast(0).toFloat()
                    val minY = -top.toFloat()
                    val maxY = (parentView.height - top - height).coerceAtLeast(0).toFloat()
                    translationX = (translationX + deltaX).coerceIn(minX, maxX)
                    translationY = (translationY + deltaY).coerceIn(minY, maxY)
                    onPendantPositionChangedListener?.invoke(translationX, translationY)
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                }
            }
            MotionEvent.ACTION_UP -> {
                // 抬起时恢复父View拦截功能
                parent?.requestDisallowInterceptTouchEvent(false)
                // A finished drag reports its final offset; a gesture that never passed the slop
                // counts as a tap.
                if (isDragging) {
                    onPendantPositionChangedListener?.invoke(translationX, translationY)
                }
                if (!isDragging) {
                    performClick()
                }
                isDragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                // 取消时恢复父View拦截功能
                parent?.requestDisallowInterceptTouchEvent(false)
                // A cancelled gesture neither clicks nor reports a position.
                isDragging = false
            }
        }
        return true
    }

    /**
     * Clearing currentUrl forces the next initPendantData to load its URL again into a new web
     * view.
     */
    fun destroyWebView() {
        bannerWebView?.destroyWebView()
        removeAllViews()
        bannerWebView = null
        clickMaskView = null
        currentUrl = null
    }

    fun initPendantData(homePagePendantInfo: HomePagePendantInfo) {
        val proportion = homePagePendantInfo.proportion ?: return
        // Returns before touching the children, so an empty URL leaves the current content as it
        // is.
        if (TextUtils.isEmpty(homePagePendantInfo.urlLink)) return
        if (bannerWebView == null) {
            // On gone, listeners are notified first, then the view detaches, then the web view is
            // destroyed.
            bannerWebView = BannerWebView(context, null).also { view ->
                view.goneViewListener = {
                    onRemoveListener?.invoke()
                    (parent as? ViewGroup)?.removeView(this)
                    destroyWebView()
                }
            }
        }
        // Both children are removed and re-added in order, so the mask always ends up above the
        // web view.
        removeAllViews()
        val width = dpIntToPx(context, proportion.width ?: 0)
        val height = if ((proportion.height ?: 0) > 0) dpIntToPx(context, proportion.height ?: 0) else ViewGroup.LayoutParams.WRAP_CONTENT
        val webParams = LayoutParams(width, height)
        bannerWebView?.let { view ->
            view.layoutParams = webParams
            addView(view)
        }
        if (clickMaskView == null) {
            clickMaskView = View(context).apply {
                setBackgroundColor(Color.TRANSPARENT)
                isClickable = true
                setOnTouchListener { _, event -> handleTouchEvent(event) }
            }
        }
        clickMaskView?.let { clickMask ->
            addView(clickMask, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ))
        }
        // Uses viewActivityId, then activityType, then a fixed fallback.
        tag = homePagePendantInfo.viewActivityId ?: homePagePendantInfo.activityType ?: "home_pendant"
        // The same URL does not reload, so a repeated showPendant keeps the current page.
        if (!TextUtils.equals(currentUrl, homePagePendantInfo.urlLink)) {
            currentUrl = homePagePendantInfo.urlLink
            bannerWebView?.bannerWebViewUrl = homePagePendantInfo.urlLink ?: ""
        }
    }

    /**
     * Calls super first so any OnClickListener and accessibility handling still run, then notifies
     * the pendant listener.
     */
    override fun performClick(): Boolean {
        super.performClick()
        onPendantClickListener?.invoke()
        return true
    }
}
