/*
 * Fills each row of a "more" dialog with an icon resource and a name from its entry. Row taps are
 * reported to an optional callback as that entry's integer type, so callers act on the type rather
 * than the row position.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.popup.MoreDataBean as MoreDialogItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R

class MoreCommenDialogAdapter(
    data: List<MoreDialogItem>,
    val onItemClick: ((type: Int) -> Unit)? = null
) : BaseQuickAdapter<MoreDialogItem, MoreCommenDialogAdapter.MoreCommenVH>(R.layout.item_more_dialog, data) {
    override fun convert(helper: MoreCommenVH?, b: MoreDialogItem?) {
        if (helper == null || b == null) return
        helper.ivMore.setImageResource(b.res)
        helper.tvMore.text = b.name
        // Rebinding replaces the listener, so a recycled row reports its current entry's type;
        // with no callback, taps do nothing.
        helper.itemView.setOnClickListener { onItemClick?.invoke(b.type) }
    }

    /**
     * Looks up the icon and label once per holder, so binds reuse them without another search.
     */
    inner class MoreCommenVH(view: View) : BaseViewHolder(view) {
        val ivMore: ImageView = view.findViewById(R.id.ivMore)
        val tvMore: TextView = view.findViewById(R.id.tvMore)
    }
}
