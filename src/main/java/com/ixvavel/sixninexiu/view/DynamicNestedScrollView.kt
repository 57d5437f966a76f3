/*
 * A NestedScrollView that calls onScrollViewClick at the start of every touch gesture, before
 * normal dispatch, so the callback fires whether or not a child or the scroll handles the touch.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class DynamicNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {
    var onScrollViewClick:(()->Unit)?=null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if(ev?.action == MotionEvent.ACTION_DOWN){
            onScrollViewClick?.invoke()
        }
        return super.dispatchTouchEvent(ev)
    }
}
