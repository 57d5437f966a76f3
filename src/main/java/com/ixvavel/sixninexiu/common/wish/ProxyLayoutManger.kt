package com.ixvavel.sixninexiu.common.wish

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Stands in for the layout manager of a ViewPager2's RecyclerView so that page changes made in
 * code scroll slowly (about [PAGE_SCROLL_DURATION_MS] per page) instead of jumping. Accessibility
 * and child-rect requests still go to the [original] manager, which ViewPager2 set up.
 */
class ProxyLayoutManger(
    context: Context,
    private val original: LinearLayoutManager?
) : LinearLayoutManager(context, original?.orientation ?: RecyclerView.HORIZONTAL, false) {

    override fun performAccessibilityAction(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        action: Int,
        args: android.os.Bundle?
    ): Boolean {
        return original?.performAccessibilityAction(recycler, state, action, args)
            ?: super.performAccessibilityAction(recycler, state, action, args)
    }

    override fun onInitializeAccessibilityNodeInfo(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        info: AccessibilityNodeInfoCompat
    ) {
        if (original != null) {
            original.onInitializeAccessibilityNodeInfo(recycler, state, info)
        } else {
            super.onInitializeAccessibilityNodeInfo(recycler, state, info)
        }
    }

    override fun onInitializeAccessibilityEvent(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        event: AccessibilityEvent
    ) {
        if (original != null) {
            original.onInitializeAccessibilityEvent(recycler, state, event)
        } else {
            super.onInitializeAccessibilityEvent(recycler, state, event)
        }
    }

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: android.graphics.Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        return original?.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
            ?: super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // One page is the RecyclerView's width: spread that over the page duration.
                val pageWidth = recyclerView.width.takeIf { it > 0 } ?: displayMetrics.widthPixels
                return PAGE_SCROLL_DURATION_MS.toFloat() / pageWidth
            }
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    companion object {
        /** Time one page takes to scroll by. */
        const val PAGE_SCROLL_DURATION_MS = 600
    }
}
