/*
 * Opens a ServiceHelperFragment sub-page with the message's h5_url and title whenever a touch ends
 * over the view. Unlike the click listeners, it has no login or double-tap guard.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.bean.AIAssistantMsgData
import com.ixvavel.sixninexiu.fragment.ServiceHelperFragment

class TouchOpenH5Listener(val adapter: AIAssistantChatAdapter, val msg: AIAssistantMsgData) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val bundle = Bundle()
            bundle.putString("url", msg.h5_url)
            bundle.putString("title", msg.title)
            SubPageActivity.start(
                adapter.fragment.activity,
                bundle,
                ServiceHelperFragment::class.java
            )
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still receives
        // it.
        return false
    }
}
