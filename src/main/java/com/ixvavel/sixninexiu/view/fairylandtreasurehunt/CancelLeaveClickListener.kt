package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View

/**
 * "Stay" on the leave notice: just closes it.
 */
class CancelLeaveClickListener(private val dialog: FairylandLeaveTipsDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
