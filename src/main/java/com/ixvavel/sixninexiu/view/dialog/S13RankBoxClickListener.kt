package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/**
 * Tap on the box image of [S13RankBoxDialog]: closes the box notice.
 */
class S13RankBoxClickListener(private val dialog: S13RankBoxDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
