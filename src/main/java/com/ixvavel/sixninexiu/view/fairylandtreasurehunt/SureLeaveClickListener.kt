package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View

/**
 * "Leave" on the leave notice: closes it and runs the caller's sureClick (the leaving itself).
 */
class SureLeaveClickListener(private val dialog: FairylandLeaveTipsDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.sureClick?.invoke()
    }
}
