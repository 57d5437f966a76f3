/*
 * Opens a recommended anchor's room from a card tap using an AnchorInfo built from the entry's rid
 * and status. Like the other room listeners, it drops fast double taps and shows a toast instead
 * when there is no current user. Inside a live room, as signalled by PushContants.ISINLIVEROOM, it
 * first finishes the hosting activity and sends the open-recommend-room action. It then forwards
 * the flag to AppNavigator.openRoomWithOption.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.AppGlobals
import app.event.EventManager
import app.util.AppNavigator
import app.util.DensityUtil3
import com.tencent.qcloud.tim.uikit.PushContants
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.ContentListData

class OpenRecommendRoomClickListenerC(
    val data: ContentListData, val adapter: AIAssistantChatAdapter,
    val imageView1: ImageView, val textView1: TextView, val textView2: TextView, val view1: View,
    val imageView2: ImageView, val textView3: TextView, val textView4: TextView, val view2: View,
    val imageView3: ImageView, val textView5: TextView, val textView6: TextView, val view3: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (DensityUtil3.isFastDoubleClick()) {
            return
        }
        if (AppGlobals.currentUser == null && adapter.fragment.activity != null) {
            AppNavigator.showToast(adapter.fragment.activity, "\u8bf7\u5148\u767b\u5f55")
        } else {
            if (PushContants.ISINLIVEROOM) {
                adapter.fragment.activity?.finish()
                EventManager.getInstance().sendAction("action_ai_assistant_open_recommend_room")
            }
            val anchor = AnchorInfo()
            anchor.rid = data.rid
            // The !! requires a non-null status, and a null one throws here.
            anchor.status = data.status!!
            AppNavigator.openRoomWithOption(adapter.fragment.activity, anchor, PushContants.ISINLIVEROOM)
        }
    }
}
