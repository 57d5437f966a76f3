/*
 * Passes taps to the head view's dispatch under code 3, like the last-time red packet listener,
 * with a lambda that grabs the red packet.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.view.View
import com.ixvavel.sixninexiu.bean.RoomInfo

class RedPacketClickListener(private val headView: LiveRoomHeadThirdView, private val roomInfo: RoomInfo) : View.OnClickListener{

    override fun onClick(view: View?) {
        headView.dispatchViewClick(3, null) {
            headView.redPacketView?.grabRedPacket()
        }
    }
}
