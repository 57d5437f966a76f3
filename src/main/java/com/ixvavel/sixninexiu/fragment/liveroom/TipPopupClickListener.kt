/*
 * On click, shows an OtherEarningsPopup that explains other earnings next to the otherEarningsDesc
 * text, with wording chosen by room type. It also schedules DismissTipPopupRunnable to close the
 * popup after five seconds.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.ui.popup.OtherEarningsPopup
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseRoomInfo
import com.ixvavel.sixninexiu.view.dpIntToPx

class TipPopupClickListener(val fragment: LiveRoomUserFragment) : View.OnClickListener {


    override fun onClick(view: View) {
        fragment.context?.let { context ->
            val bgView = fragment.requireView().findViewById<View>(R.id.bgView3)
            // The offset is half of bgView3's width minus 56dp: a 1080px view at density 3 gives
            // 540 - 168 = 372px.
            val popOffset = bgView.width / 2 - context.dpIntToPx(56)
            // The vertical offset is 66dp plus ZalvoTiaApplication.homeTabIndex, so at density 3
            // and index 0 it is 198px.
            val popY = context.dpIntToPx(66) + ZalvoTiaApplication.homeTabIndex
            val roomInfo: BaseRoomInfo? = fragment.roomInfo
            val roomtype = roomInfo?.roomType ?: 0
            // A missing room info counts as room type 0 and gets the user wording; only type 19
            // gets the anchor wording.
            val tipMsg: String = if (roomtype != 19) {
                "用户开通守护、加入真爱团等产生的收益"
            } else {
                "主播加入真爱团等产生的收益"
            }

            val popup = OtherEarningsPopup(context, tipMsg)
            popup.showAtLocation(fragment.requireView().findViewById<TextView>(R.id.otherEarningsDesc), Gravity.BOTTOM or Gravity.END, popOffset, popY)
            // The runnable is posted on the same TextView and rechecks fragment and popup state
            // when it runs, because the popup may already be closed by then.
            fragment.requireView().findViewById<TextView>(R.id.otherEarningsDesc).postDelayed(DismissTipPopupRunnable(popup, this), 5000)
        }

    }
}
