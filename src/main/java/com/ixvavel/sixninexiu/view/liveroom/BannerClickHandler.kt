/*
 * Adapts a banner click into the head view's click dispatch: each clicked IBanner goes in under
 * code 4, and the lambda hands it to the static-banner handler.
 */
package com.ixvavel.sixninexiu.view.liveroom

import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.view.banner.BGABanner
import com.ixvavel.sixninexiu.view.banner.live.IBanner
import kotlin.jvm.functions.Function1

class BannerClickHandler(private val bannerView: BGABanner, private val roomInfo: RoomInfo?, private val headView: LiveRoomHeadThirdView): Function1<IBanner?, Unit> {
    override fun invoke(view: IBanner?) {
        headView.dispatchViewClick(4, view) {
            headView.handleStaticBannerClick(view)
        }
    }
}
