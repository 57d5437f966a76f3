package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/**
 * The OK button of the voice-chaos report result: closes it.
 */
class ReportOkClickListener(private val dialog: VoiceChaosReportDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
