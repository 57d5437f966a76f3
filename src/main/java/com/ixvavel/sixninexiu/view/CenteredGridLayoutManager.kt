/*
 * Lays out every item itself after GridLayoutManager's pass, forcing each into an equal cell so
 * the rows fill the padded area, left to right and top to bottom.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenteredGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        val count = itemCount
        // Returning here also keeps height / columnCount from dividing by zero.
        if (count == 0) {
            detachAndScrapAttachedViews(recycler)
            return
        }
        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom
        // columnCount holds the number of rows: 5 items with spanCount 3 give 2. In a 300 by 200
        // area the cells are 100 by 100 and the fifth item lands at x 100, y 100.
        val columnCount = (count + spanCount - 1) / spanCount
        val itemWidth = width / spanCount
        val itemHeight = height / columnCount
        val horizontalPadding = (width - itemWidth * spanCount) / 2
        val verticalPadding = (height - itemHeight * columnCount) / 2
        var x = horizontalPadding
        var y = verticalPadding
        detachAndScrapAttachedViews(recycler)
        for (i in 0 until count) {
            val child = recycler.getViewForPosition(i)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            layoutDecoratedWithMargins(child, x, y, x + itemWidth, y + itemHeight)
            if (i % spanCount == spanCount - 1) {
                x = horizontalPadding
                y += itemHeight
            } else {
                x += itemWidth
            }
        }
    }
}
