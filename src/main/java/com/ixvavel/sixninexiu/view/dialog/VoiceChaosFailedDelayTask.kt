package com.ixvavel.sixninexiu.view.dialog

/**
 * Posted 2 s after a lost voice PK round is shown: the loss notice closes by itself (unless it was
 * already closed).
 */
class VoiceChaosFailedDelayTask(private val dialog: VoiceChaosResultDialog) : Runnable {
    override fun run() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
