package com.ixvavel.sixninexiu.view.yearceremony

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Drags the year PK layout vertically with the finger (it never leaves the screen: its
 * translation stays between 0 and the screen height minus its own height). While it is being
 * packed up ([YearPkLayout.isPackUpIng]) touches are ignored.
 */
class PkTouchListener(private val layout: YearPkLayout) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (layout.isPackUpIng) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                layout.downY = event.rawY
                layout.lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val maxY = (layout.fullHeight - layout.height).toFloat().coerceAtLeast(0f)
                layout.translationY = (layout.translationY + event.rawY - layout.lastY).coerceIn(0f, maxY)
                layout.lastY = event.rawY
            }
        }
        return true
    }
}
