package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View

/**
 * Back arrow of the prize record: closes it.
 */
class WinRecordBackClickListener(private val dialog: FairylandWinRecordDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
