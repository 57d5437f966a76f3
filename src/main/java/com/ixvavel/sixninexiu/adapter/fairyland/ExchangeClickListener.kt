package com.ixvavel.sixninexiu.adapter.fairyland

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Tap on a count button of [FairylandShopExchangeAdapter]: passed on as a tap on that row to the
 * adapter's item click listener, which picks the count.
 */
class ExchangeClickListener(
    private val adapter: FairylandShopExchangeAdapter,
    private val helper: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = helper.adapterPosition
        if (position < 0) return
        adapter.onItemClickListener?.onItemClick(adapter, v, position)
    }
}
