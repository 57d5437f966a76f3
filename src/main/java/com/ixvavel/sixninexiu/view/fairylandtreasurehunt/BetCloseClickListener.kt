package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View

/**
 * Close button of the bet panel: closes it.
 */
class BetCloseClickListener(private val dialog: FairylandTreasureHuntBetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
