/*
 * Passes taps to the head view's dispatch under code 3, with a lambda that grabs the red packet.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.view.View

class LastTimeRedPacketClickListener(private val headView: LiveRoomHeadThirdView) : View.OnClickListener {
    override fun onClick(view: View?) {
        headView.dispatchViewClick(3, null) {
            headView.redPacketView?.grabRedPacket()
        }
    }

}
