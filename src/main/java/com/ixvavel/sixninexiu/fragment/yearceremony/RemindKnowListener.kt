package com.ixvavel.sixninexiu.fragment.yearceremony

import android.view.View

/** The "know" button of the event reminder: a tap closes the reminder. */
class RemindKnowListener(private val dialog: YearGameRemindDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
