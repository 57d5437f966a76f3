/*
 * Shows a number from 1 to 99 as a row of drawable icons, one for the letter x and one for each
 * digit, aligned to the bottom. setNumber clears the row, looks up each icon by name and adds it
 * through addIconView, and shows the row only if every icon was found.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.LogUtil

class UserReturnLinearlayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
    }

    private fun addIconView(iconRes: Int) {
        val imageView = ImageView(context)
        // Each icon gets a fixed 12×22 dp slot, and FIT_XY stretches the drawable to fill it.
        val layoutParams = LayoutParams(12.dpToPx(), 22.dpToPx())
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams = layoutParams
        imageView.setImageResource(iconRes)
        addView(imageView)
    }

    /**
     * Rounds toward zero: at density 2.75, 12 dp gives 33 px and 22 dp gives 60 px, cut down from
     * 60.5.
     */
    fun Int.dpToPx(): Int {
        return (this * resources.displayMetrics.density).toInt()
    }

    fun setNumber(number: Int) {
        // An out-of-range number hides the row without clearing it, so icons from an earlier call
        // stay as children.
        if (number <= 0 || number >= 100) {
            visibility = View.INVISIBLE
            return
        }
        removeAllViews()
        "x$number".forEach {
            val resId =
                resources.getIdentifier("ic_return_num_$it", "drawable", context.packageName)
            if (resId != 0) {
                LogUtil.log("UserReturnLinearlayout >> ", resId.toString())
                addIconView(resId)
            } else {
                // If a drawable is missing, the whole row is hidden, and icons already added in
                // this pass stay as children.
                visibility = View.INVISIBLE
                return
            }
        }
        visibility = View.VISIBLE
    }
}
