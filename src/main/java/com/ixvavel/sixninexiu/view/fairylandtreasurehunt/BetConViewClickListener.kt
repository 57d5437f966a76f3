package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View

/**
 * The area around the bet options: a tap there closes the bet panel.
 */
class BetConViewClickListener(private val dialog: FairylandTreasureHuntBetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
