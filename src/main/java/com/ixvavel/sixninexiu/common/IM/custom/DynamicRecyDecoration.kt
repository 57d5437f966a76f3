/*
 * Spaces grid cells by their adapter position, using one spacing rule when size is 1 or 2 and
 * another for any other size.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicRecyDecoration(val size: Int, val divider: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Example for size 1 or 2: position 0 gets bottom and right, and position 3 gets top and
        // left.
        if (1 <= size && 2 >= size) {
            if (childAdapterPosition > 1) {
                outRect.top = divider
            } else {
                outRect.bottom = divider
            }
            if (childAdapterPosition % 2 == 0) {
                outRect.right = divider
            } else {
                outRect.left = divider
            }
        } else {
            // Example for other sizes: position 4 gets top and bottom, position 7 gets only top,
            // and every cell gets left and right.
            if (childAdapterPosition <= 2) {
                outRect.bottom = divider
            } else if (childAdapterPosition >= 6) {
                outRect.top = divider
            } else {
                outRect.top = divider
                outRect.bottom = divider
            }
            outRect.left = divider
            outRect.right = divider
        }
    }
}
