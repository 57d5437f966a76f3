package com.ixvavel.sixninexiu.fragment.yearceremony

import android.view.View

/** The help button of the role picker: shows the role reminder of the event. */
class ChooseRoleHelpListener(private val dialog: YearChooseRoleDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.isRemindShow = true
        YearGameRemindDialog.create(dialog.mContext, YearGameRemindDialog.TYPE_CHOOSE_ROLE).show()
    }
}
