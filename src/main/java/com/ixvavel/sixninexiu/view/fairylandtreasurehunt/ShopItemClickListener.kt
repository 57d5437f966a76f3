package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Tap on goods of the shell shop: that goods becomes the only selected one, and the exchange
 * button follows.
 */
class ShopItemClickListener(private val dialog: FairylandShopDialog) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (position < 0 || position >= dialog.goods.size) return
        dialog.goods.forEachIndexed { index, goods -> goods.isSelect = index == position }
        dialog.currentSelectPostion = position
        dialog.goodsAdapter.notifyDataSetChanged()
        dialog.changeButtonStatus()
    }
}
