package com.ixvavel.sixninexiu.fragment.yearceremony

import android.view.View

/**
 * The pick button of the role picker: takes the role shown (1 soldier, 2 master, 3 shooter, from
 * roleIndex % 3 being 0, 1 or 2) and shrinks the picker towards the entrance; the choice is
 * reported when that animation ends.
 */
class ChooseRolePickListener(private val dialog: YearChooseRoleDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val role = dialog.roleIndex % 3 + 1
        // The entrance position asked for now wins over the one given when the picker opened.
        val entrance = dialog.chooseRoleLoc?.invoke() ?: dialog.entranceLoc
        dialog.startOutAnim(role, entrance)
    }
}
