package com.ixvavel.sixninexiu.fragment.yearceremony

import android.view.View

/** The picture behind the role picker: takes the tap so it does not close or reach anything below. */
class ChooseRoleBackgroundListener(private val dialog: YearChooseRoleDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
