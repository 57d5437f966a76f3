/*
 * Shows each Int from the list as the label of an exchange-amount button. Taps are handled by
 * ExchangeClickListener, which receives this adapter and the holder.
 */
package com.ixvavel.sixninexiu.adapter.fairyland

import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R

class FairylandShopExchangeAdapter(data: MutableList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_fairyland_exchange_num, data) {

    override fun convert(helper: BaseViewHolder?, item: Int?) {

        helper ?: return

        helper.itemView.findViewById<Button>(R.id.exchangeNumbutton)!!.text = item.toString()

        // Set on every bind, so it replaces the listener from the button's previous item.
        helper?.itemView?.findViewById<Button>(R.id.exchangeNumbutton)!!.setOnClickListener(
            ExchangeClickListener(this, helper)
        )
    }

}
