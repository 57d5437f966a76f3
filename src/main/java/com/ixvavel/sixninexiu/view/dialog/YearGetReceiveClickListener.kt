package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/**
 * The receive button of the year-ceremony reward guide: the rewards listed are already granted,
 * so tapping it just closes the guide.
 */
class YearGetReceiveClickListener(private val dialog: YearGetGuideDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
