package com.ixvavel.sixninexiu.activity

import android.content.Context
import app.util.AppNavigator
import com.ixvavel.sixninexiu.bean.BiddingShopInfo
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity

/**
 * The bid details of shop goods: an H5 page, opened full screen in the app's web page screen.
 */
class BidDetailsH5Activity {

    companion object {
        private const val BID_DETAILS_URL = "https://www.liveshow.example/mobileapp/shopMall/bidDetails"

        /** Opens the details of [goods] from a goods list of type [goodsListType]. */
        @JvmStatic
        fun start(context: Context?, goods: BiddingShopInfo, goodsListType: Int) {
            if (context == null) return
            val url = "$BID_DETAILS_URL?goods_id=${goods.goods_id}&type=$goodsListType"
            AppNavigator.openWebActivity(context, url, goods.goods_name ?: "", LiveRoomGamesActivity.SHOW_TYPE_MATCH)
        }
    }
}
