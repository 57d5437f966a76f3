/*
 * Sizes a NestedScrollView to the summed height of its children, clamped between the pixel sizes
 * dpIntToPx gives for 129 and 219. It falls back to the height spec's size only when it has no
 * children.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import app.util.Logger

/**
 *描述：       自定义NestedScrollView的测量逻辑。
 */
class AnnounceNestScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private fun getScrollViewHeight(context: Context): Int {
        var height = 0
        if (childCount > 0) {
            var sumH = 0
            for (index in 0 until childCount) {
                val childAt = getChildAt(index)
                sumH += childAt.measuredHeight
            }
            //默认129
            val min = context.dpIntToPx(129)
            val max = context.dpIntToPx(219)
            Logger.logDebugTagged("AnnounceNestScrollView : ", "min = $min , max = $max , sumH = $sumH")
            // If min comes out as 258 and max as 438, children summing to 300 give 300, 500 gives
            // 438 and 100 gives 258; with children present a sum of 0 also becomes min, never 0.
            height = when {
                sumH < min -> {
                    min
                }
                sumH > max -> {
                    max
                }
                else -> {
                    sumH
                }
            }
        }
        return height
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // Children must be measured first, since the sum reads their measuredHeight; the clamped
        // height ignores the spec's mode.
        var height = getScrollViewHeight(context)
        if (height == 0) {
            height = MeasureSpec.getSize(heightMeasureSpec)
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

}
