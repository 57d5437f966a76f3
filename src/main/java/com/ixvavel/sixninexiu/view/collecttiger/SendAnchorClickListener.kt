package com.ixvavel.sixninexiu.view.collecttiger

import android.view.View

/**
 * A tap on a cat cell: tells the adapter's onSelectListener the cell's position, read at tap time
 * (it may be NO_POSITION, -1, once the row is gone; the dialogs ignore positions out of range).
 */
class SendAnchorClickListener(
    private val adapter: NYCatSendAnchorAdapter,
    private val holder: NYCatSendAnchorAdapter.NYCatSendAnchorVH
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onSelectListener?.invoke(holder.adapterPosition)
    }
}
