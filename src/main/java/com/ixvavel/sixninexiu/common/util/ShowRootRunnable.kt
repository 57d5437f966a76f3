package com.ixvavel.sixninexiu.common.util

import android.view.View
import com.ixvavel.sixninexiu.R

/** Shows the chosen panel (face, hot words or voice) of the chat input dialog once the keyboard is gone, and reports the new height. */
internal class ShowRootRunnable(
    private val helper: MBInputDialogHelper,
    private val showFace: Boolean,
    private val showHot: Boolean,
    private val showVoice: Boolean
) : Runnable {
    override fun run() {
        helper.showRootLayout(showFace, showHot, showVoice)
        helper.changeCallBack(helper.findViewById<View>(R.id.rootView).height)
    }
}
