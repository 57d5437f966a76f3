/*
 * Passes taps to the head view's dispatch under code 5, with a lambda that opens the lucky bag
 * page when a lucky bag view exists.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.view.View
import com.ixvavel.sixninexiu.bean.LuckyBagInfo

class LuckyBagClickListener(private val headView: LiveRoomHeadThirdView, private val luckyBag: LuckyBagInfo, private val position: Int) : View.OnClickListener{

    override fun onClick(view: View?) {
        headView.dispatchViewClick(5, null) {
            headView.luckyBagView?.openLuckyBagPage()
        }
    }
}
