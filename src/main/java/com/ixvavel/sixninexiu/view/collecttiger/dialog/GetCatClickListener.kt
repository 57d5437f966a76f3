package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.view.View

/**
 * "Get" on the user's cat stock: opens the activity page where cats are won.
 */
class GetCatClickListener(private val dialog: NYCatMyRepertoryDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.showWebActivityDialog("https://www.live-host.example/eventActivity/index.html#/getMiao")
    }
}
