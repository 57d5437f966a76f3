package com.ixvavel.sixninexiu.view.dialog

/**
 * Posted 2 s after the report result is shown: the result closes by itself (unless it was already
 * closed).
 */
class DismissReportRunnable(private val dialog: VoiceChaosReportDialog) : Runnable {
    override fun run() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
