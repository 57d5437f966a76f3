/*
 * Wraps a single scrollable child placed inside a ViewPager2 and decides, touch by touch, whether
 * the ancestor pager may take over the gesture. Every event reaching onInterceptTouchEvent goes
 * through updateParentIntercept, which first locates the nearest ViewPager2 ancestor. That method
 * then checks whether the child can scroll along the pager's axis at all. On down it blocks
 * interception and records the position in downX and downY. Later move events measure against that
 * position and either keep blocking or release the gesture to the pager.
 */
package com.ixvavel.sixninexiu.view.banner.pager2banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    /**
     * Set in both constructors; a move must exceed this many pixels, after scaling, before any
     * direction decision is made.
     */
    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // The direction is opposite to the finger delta: a rightward drag (positive delta) asks
        // whether the child can scroll toward -1. A missing child counts as not scrollable.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun updateParentIntercept(e: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation
        // If the child cannot scroll either way along the pager's axis, no request is made and the
        // pager keeps its normal behaviour.
        if (!canScrollInDirection(orientation, -1F) && !canScrollInDirection(orientation, 1F)) return
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                // 阻止父容器拦截触摸事件
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // 沿 ViewPager2 方向的滑动距离减半，用于判断滑动方向
                var (scaledDx, scaledDy) =
                    (if (isVpHorizontal) dx.absoluteValue * .5f else dx.absoluteValue) to (if (isVpHorizontal) dy.absoluteValue else dy.absoluteValue * .5f)
                // Example for a horizontal pager: dx 30 and dy 20 scale to 15 and 20, so the
                // vertical part wins once either value passes touchSlop.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // True when the dominant scaled axis is perpendicular to the pager, as in the
                    // example above; the parent is then allowed to intercept.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // 如果方向不匹配，则让父窗口拦截触摸事件
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // 如果方向匹配，则阻止父窗口拦截触摸事件
                        if (canScrollInDirection(orientation, if (isVpHorizontal) dx else dy)) {
                            // The child keeps the gesture while it can still scroll in the drag
                            // direction. At its edge, the branch below lets the pager page
                            // instead.
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    private fun getChild(): View? {
        return if (childCount > 0) {
            getChildAt(0)
        } else {
            null
        }
    }

    private fun getParentViewPager(): ViewPager2? {
        // The walk ends at the first ViewPager2, or with null once a parent is not a View.
        var nd: View? = (parent as? View) ?: return null
        while (nd != null && (nd !is ViewPager2)) {
            nd = nd.parent as? View
        }
        return (nd as? ViewPager2)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        updateParentIntercept(e)
        // This view never claims the gesture beyond the FrameLayout default; it only steers its
        // ancestors through requestDisallowInterceptTouchEvent.
        return super.onInterceptTouchEvent(e)
    }
}
