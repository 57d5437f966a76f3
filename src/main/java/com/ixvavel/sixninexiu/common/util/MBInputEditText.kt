/*
 * Overview: A text field that runs a caller-supplied getFocus callback on each touch release while
 * focus is allowed, and switches its own focusability through canHaveFocus.
 */
package com.ixvavel.sixninexiu.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputEditText

class MBInputEditText : TextInputEditText {
    var getFocus: (() -> Unit)? = null
    /**
     * The property's generated Java setter has the same signature, so this method needs a
     * different JVM name.
     */
    @JvmName("setGetFocusBlock")
    fun setGetFocus(getFocus: () -> Unit) {
        this.getFocus = getFocus
    }
    private var canHaveFocus = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun canHaveFocus(canHaveFocus: Boolean) {
        this.canHaveFocus = canHaveFocus
        // Setting focusable to false also clears focusable-in-touch-mode, so enabling has to
        // restore it explicitly.
        isFocusable = canHaveFocus
        if (canHaveFocus) isFocusableInTouchMode = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (canHaveFocus) {
            event?.action?.let {
                // The callback runs before the base class handles the event, whatever the base
                // class later returns.
                if (it == MotionEvent.ACTION_UP) getFocus?.invoke()
            }
        }
        return super.onTouchEvent(event)
    }
}
