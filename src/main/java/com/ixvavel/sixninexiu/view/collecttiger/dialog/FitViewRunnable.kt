package com.ixvavel.sixninexiu.view.collecttiger.dialog

/**
 * Posted on the claim dialog's cat image: sizes the image and the button to the screen width
 * once the views are attached.
 */
class FitViewRunnable(private val dialog: NYCatClaimDialog) : Runnable {
    override fun run() {
        dialog.fitterView()
    }
}
