package com.ixvavel.sixninexiu.fragment.yearceremony

import android.view.View

/** The close button of the role picker: a tap closes it without choosing. */
class ChooseRoleCloseListener(private val dialog: YearChooseRoleDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
