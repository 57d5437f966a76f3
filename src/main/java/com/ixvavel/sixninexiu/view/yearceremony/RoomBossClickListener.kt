package com.ixvavel.sixninexiu.view.yearceremony

import android.view.View

/**
 * Taps on the room boss view. Only the box states reach it (the boss states 1, 3 and 5 take the
 * touch for dragging); a tap on the big box (type 4), whose timer opens it anyway, opens it at once.
 */
class RoomBossClickListener(private val view: YearRoomBossView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val boss = view.bossData ?: return
        val rid = view.roomId ?: return
        if (boss.type == 4) {
            view.openBossBox(rid, boss.id)
        }
    }
}
