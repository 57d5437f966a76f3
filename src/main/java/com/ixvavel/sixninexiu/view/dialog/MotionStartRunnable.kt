package com.ixvavel.sixninexiu.view.dialog

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Posted by [MusicOfYearWebDialog] once the dialog is up: plays the layout's motion from its start
 * state to its end state, unless the dialog was closed in the meantime.
 */
class MotionStartRunnable(private val dialog: MusicOfYearWebDialog, private val motion: MotionLayout?) : Runnable {
    override fun run() {
        if (!dialog.isShowing) return
        motion?.transitionToEnd()
    }
}
