package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View

/**
 * Back arrow of the shell shop: closes it.
 */
class ShopBackClickListener(private val dialog: FairylandShopDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
