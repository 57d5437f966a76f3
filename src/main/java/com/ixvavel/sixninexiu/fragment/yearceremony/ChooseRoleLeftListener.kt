package com.ixvavel.sixninexiu.fragment.yearceremony

import android.view.View

/** The left arrow of the role picker: steps back to the previous role and shows it. */
class ChooseRoleLeftListener(private val dialog: YearChooseRoleDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.roleIndex--
        dialog.setRoleByIndex()
    }
}
