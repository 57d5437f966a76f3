package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View

/**
 * "I know" of the important-tips notice, armed only when its 5 s countdown has run out: closes
 * the notice (if it is still there).
 */
class TipsKnowClickListener(private val timer: FairylandImportantTipsDialog.TipsCountDownTimer) : View.OnClickListener {
    override fun onClick(v: View?) {
        timer.getDialogRef()?.get()?.dismiss()
    }
}
