package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/**
 * Close icon of the user-return rule dialog (the background tap does not close it).
 */
class UserReturnCloseListener(private val dialog: UserReturnRuleDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
