package com.ixvavel.sixninexiu.view

import android.view.View
import com.ixvavel.sixninexiu.view.dialog.MusicOfYearWebDialog

/**
 * A tap on the year music race progress (a drag does not reach here): opens the race's full-screen
 * page.
 */
class ViewClickListener(private val progressView: MusicOfYearProgressView) : View.OnClickListener {
    override fun onClick(v: View?) {
        MusicOfYearWebDialog(progressView.context, null).show()
    }
}
