package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.view.View
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog

/**
 * The ranking button of the anchor's task dialog: opens the activity's ranking page over the room.
 */
class RankingClickListener2(private val dialog: NYCatAnchorTasksDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val info = ActivityInformation()
        info.activity_name = "NYCatActivity"
        info.activity_type = 2
        info.openType = 0
        info.curGeneration = 0
        info.totalGeneration = 0
        info.posterurl = "https://www.live.example/appActivity/index.html#/ranking"
        WebActivityDialog.create(dialog.activity, info, dialog.roomInfo, dialog.roomInfo.rid.toString(), true)
    }
}
