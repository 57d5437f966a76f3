/*
 * Wraps one scrollable child inside a ViewPager2 and decides, gesture by gesture, whether the
 * pager may take over the touch stream. On each intercept pass the host finds the nearest
 * ViewPager2 ancestor. It records the down point, and on later moves compares the scaled travel on
 * each axis with the touch slop before setting the parent's disallow-intercept flag. startX and
 * startY are written on ACTION_DOWN and read on ACTION_MOVE, so each move is measured from the
 * last down seen. A separate id-to-view cache serves repeated child lookups until it is cleared.
 */
package com.ixvavel.sixninexiu.view.page

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import java.util.HashMap
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * 嵌套在 ViewPager2 中的可滚动子控件容器，根据滑动方向决定父控件是否拦截触摸事件
 */
class NestedScrollableHost : FrameLayout {
    /**
     * Distance in pixels, scaled for screen density, that a gesture must travel before the host
     * decides who gets it; both constructors set it.
     */
    private var touchSlop = 0
    private var startX = 0f
    private var startY = 0f

    constructor(context: Context) : super(context) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    /**
     * Only the first child is tested for scrollability; with no children every scroll check
     * returns false.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up past ancestors that are not pagers; with no ViewPager2 above, the result is
            // null and touch handling is left alone.
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A finger moving by a positive delta scrolls content the other way, so the sign is
        // flipped: dx = 30 asks canScrollHorizontally(-1). Orientation 0 and 1 are ViewPager2's
        // horizontal and vertical values.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun updateParentIntercept(event: MotionEvent) {
        parentViewPager?.let { parentViewPager ->
            val orientation = parentViewPager.orientation
            // If the child cannot scroll either way along the pager's axis, the pager keeps its
            // normal intercept behaviour.
            if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
                return
            }
            if (event.action == MotionEvent.ACTION_DOWN) {
                startX = event.x
                startY = event.y
                // Claims the gesture at once so the pager cannot intercept before the direction is
                // known.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                val dx = event.x - startX
                val dy = event.y - startY
                val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL

                // Travel along the pager's own axis counts half. For a horizontal pager, dx = 40
                // and dy = 25 give scaledDx 20 and scaledDy 25, so the gesture is treated as
                // perpendicular.
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // True when the dominant movement is across the pager's axis; the parent is
                    // then allowed to intercept.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Along the pager's axis, the child keeps the gesture only while it can
                        // still scroll in the finger's direction; at its edge the pager takes
                        // over.
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        updateParentIntercept(event)
        // The host never intercepts for itself; it only sets the parent's flag and then defers to
        // FrameLayout.
        return super.onInterceptTouchEvent(event)
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        // The map is created on first use. A miss is resolved with findViewById and stored, and
        // entries stay until clearViewCache.
        return viewCache!!.getOrElse(id) { findViewById<View?>(id).also { viewCache!![id] = it } }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
