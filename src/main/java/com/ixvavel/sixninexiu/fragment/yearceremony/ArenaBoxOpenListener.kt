package com.ixvavel.sixninexiu.fragment.yearceremony

import android.view.View

/** The box of the arena reward dialog: a tap asks the server to open it. */
class ArenaBoxOpenListener(private val dialog: YearArenaAwardDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.openArenaBox()
    }
}
