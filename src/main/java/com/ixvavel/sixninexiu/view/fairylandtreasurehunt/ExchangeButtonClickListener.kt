package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View

/**
 * Exchange button of the shell shop: exchanges the selected goods in the chosen count.
 */
class ExchangeButtonClickListener(private val dialog: FairylandShopDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.exchangeGift()
    }
}
