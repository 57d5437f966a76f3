package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.view.View

/**
 * The ranking button of the user's cat stock: opens the activity's ranking page.
 */
class RankingClickListener(private val dialog: NYCatMyRepertoryDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.showWebActivityDialog("https://www.live-host.example/eventActivity/index.html#/ranking")
    }
}
