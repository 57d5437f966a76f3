/*
 * Click handler that plays the dress-up gift for gift_key in the given gift view, passing the
 * first item's gift_voice. dressUpGoods must not be empty, or the click throws
 * IndexOutOfBoundsException.
 */
package com.ixvavel.sixninexiu.view

import android.view.View
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.common.util.gift.DressUpVideoManager
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView

class VoiceClickListener(private val gift_key: String, private val view: MyDressUpFrameView, private val dressUpGoods: List<DressUpGoods>, private val giftView: LiveRoomGiftView) : View.OnClickListener {
    override fun onClick(v: View?) {
            DressUpVideoManager.getInstance().showGift(giftView, gift_key, dressUpGoods[0].gift_voice)
    }

}
