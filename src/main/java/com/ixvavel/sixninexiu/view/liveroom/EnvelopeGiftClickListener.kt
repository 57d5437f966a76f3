/*
 * When tapped, opens the envelope-gift web page for the head view's room, using the stored url and
 * a fixed label.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.content.Context
import android.view.View
import app.util.AppNavigator
import app.util.DensityUtil3

class EnvelopeGiftClickListener(private val context: Context, private val headView: LiveRoomHeadThirdView, private val position: Int,private val url : String) : View.OnClickListener{

    override fun onClick(view: View?) {
        // Drops a tap that follows the previous one too quickly.
        if (DensityUtil3.isFastDoubleClick()) return
        AppNavigator.openGameWebView(context, headView.roomInfo, url, "信封礼物", 1)
    }
}
