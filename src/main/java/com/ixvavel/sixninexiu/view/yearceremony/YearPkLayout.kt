/*
 * A FrameLayout that attaches a PkTouchListener to itself and, on each dispatched touch event,
 * asks its parent not to intercept.
 */
package com.ixvavel.sixninexiu.view.yearceremony

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class YearPkLayout @JvmOverloads constructor(
        val mContext: Context,
        val attrs: AttributeSet? = null
) : FrameLayout(mContext, attrs) {

    var lastY = 0f
    var downY = 0f

    /**
     * Screen height in pixels, read from the display metrics once at construction.
     */
    val fullHeight = mContext.resources.displayMetrics.heightPixels

    var isPackUpIng = false

    init {
        setOnTouchListener(PkTouchListener(this))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

}
