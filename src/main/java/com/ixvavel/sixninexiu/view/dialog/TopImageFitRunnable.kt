package com.ixvavel.sixninexiu.view.dialog

/**
 * Posted to the rule dialog's top image, so the top image and the scroll area are sized from the
 * screen width once the views have their layout params.
 */
class TopImageFitRunnable(private val dialog: UserReturnRuleDialog) : Runnable {
    override fun run() {
        dialog.fitterView()
    }
}
