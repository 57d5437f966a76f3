package com.ixvavel.sixninexiu.view.collecttiger.widget

import android.view.View

/**
 * A click on the room's cat widget: shows the user's or anchor's cat stock, through the callback
 * read at click time.
 */
class CatClickListener(private val view: NYCatLiveRoomView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.showUserAnchorRepertory?.invoke()
    }
}
