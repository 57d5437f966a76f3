/*
 * Extends GridLayoutManager so that, when setChildAllCount has been given exactly 5, items at
 * adapter position 3 and later are laid out shifted right by half their measured width. With three
 * spans, this centres the second row of two under the first row of three. Any other count lays out
 * as a plain grid.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.util.LogUtil

/**
 * 用户回归中
 */
class IrRegularGridLayoutManager(val context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    companion object {
        private const val Tag = "UserReturnGridLayoutManager >> "
    }

    /**
     * Truncates, e.g. 3 dp at density 2.75 gives 8 px.
     */
    fun dp2px(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()

    }

    private var childAllCount = 0

    override fun layoutDecoratedWithMargins(
        child: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        LogUtil.logDebugTagged(Tag, "$childAllCount ... ${getPosition(child)}")
        // The default count of 0 never shifts, so the count must be set before layout.
        if (childAllCount == 5) {
            if (getPosition(child) < 3) {
                super.layoutDecoratedWithMargins(child, left, top, right, bottom)
            } else {
                super.layoutDecoratedWithMargins(
                    child,
                    left + child.measuredWidth / 2,
                    top,
                    right + child.measuredWidth / 2,
                    bottom
                )
            }
        } else {
            super.layoutDecoratedWithMargins(child, left, top, right, bottom)
        }
    }

    fun setChildAllCount(childAllCount: Int) {
        this.childAllCount = childAllCount
    }
}
