package com.ixvavel.sixninexiu.common.util

import android.view.View

/** The talk button of the voice panel: asks for the microphone, then voice input starts. */
internal class VoiceClickListener(private val helper: MBInputDialogHelper) : View.OnClickListener {
    override fun onClick(v: View?) {
        helper.toAccessMicPer()
    }
}
