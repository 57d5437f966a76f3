package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil

/**
 * Spacing of the cat grid in NYCatMyRepertoryDialog: RECY_ITEM_MARGIN of the screen width on the
 * left and right of each cell (5 px at 1080 px) and 12 dp above it.
 */
class GridSpacingDecoration(private val dialog: NYCatMyRepertoryDialog) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val margin = (dialog.widthScreen * NYCatMyRepertoryDialog.RECY_ITEM_MARGIN).toInt()
        outRect.left = margin
        outRect.right = margin
        outRect.top = ViewVisibilityUtil.dip2px(dialog.context, 12)
    }
}
