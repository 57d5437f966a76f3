package com.ixvavel.sixninexiu.fragment.yearceremony

import android.view.View

/** The right arrow of the role picker: steps on to the next role and shows it. */
class ChooseRoleRightListener(private val dialog: YearChooseRoleDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.roleIndex++
        dialog.setRoleByIndex()
    }
}
