package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/**
 * Close icon of the home egg reminder.
 */
class CloseClickListener2(private val dialog: NiuEggHomeRemindDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
