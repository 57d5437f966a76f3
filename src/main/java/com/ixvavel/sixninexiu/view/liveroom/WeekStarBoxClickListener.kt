/*
 * Passes taps to the head view's dispatch under code 2, with a lambda that opens the week star box
 * when its view exists.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.view.View

class WeekStarBoxClickListener(private val headView: LiveRoomHeadThirdView, private val position: Int) : View.OnClickListener{

    override fun onClick(view: View?) {
        headView.dispatchViewClick(2, null) {
            headView.weekStarBoxView?.openWeekStarBox()
        }
    }
}
