package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/**
 * The start button of the anniversary reminder: the reminder has done its job, so it closes.
 */
class EightYearsStartClickListener(private val dialog: EightYearsRemindDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
