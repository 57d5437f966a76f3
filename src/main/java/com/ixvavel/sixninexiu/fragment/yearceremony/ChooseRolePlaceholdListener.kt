package com.ixvavel.sixninexiu.fragment.yearceremony

import android.view.View

/** The empty area of the role picker: takes the tap, so the picker stays open. */
class ChooseRolePlaceholdListener(private val dialog: YearChooseRoleDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
