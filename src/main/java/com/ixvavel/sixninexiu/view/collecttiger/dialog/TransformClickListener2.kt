package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.view.View
import com.ixvavel.sixninexiu.view.collecttiger.NYCatChoseActivity

/**
 * The card button of the anchor's task dialog: with at least one card, opens the picker of
 * friends to send it to. Nothing happens before the data came or after red_status 1 cleared it.
 */
class TransformClickListener2(private val dialog: NYCatAnchorTasksDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val data = dialog.anchorData ?: return
        if (data.count > 0) {
            NYCatChoseActivity.start(
                dialog.context,
                "${data.miao_id}",
                NYCatChoseActivity.CLASS_TYPE_ANCHOR,
                NYCatChoseActivity.TYPE_SEND,
                "${dialog.roomInfo.rid}"
            )
        }
    }
}
