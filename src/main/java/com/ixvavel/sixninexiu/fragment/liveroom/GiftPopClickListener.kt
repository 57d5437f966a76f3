/*
 * Any click on the attached view posts the action_live_show_gift_pop event through the shared
 * EventManager.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import android.view.View
import app.event.EventManager

object GiftPopClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        EventManager.getInstance().postEvent("action_live_show_gift_pop")
    }
}
