package com.ixvavel.sixninexiu.view.dialog

/**
 * Posted 2 s after a drawn voice PK round is shown: the draw notice closes by itself (unless it
 * was already closed).
 */
class VoiceChaosTieDelayTask(private val dialog: VoiceChaosResultDialog) : Runnable {
    override fun run() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
