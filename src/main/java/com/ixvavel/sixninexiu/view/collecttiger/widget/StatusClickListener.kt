package com.ixvavel.sixninexiu.view.collecttiger.widget

import android.view.View

/**
 * A click on the widget's status block: opens the dialog for sending cats to the anchor, through
 * the callback read at click time.
 */
class StatusClickListener(private val view: NYCatLiveRoomView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.showUserSendAnchorDialog?.invoke()
    }
}
