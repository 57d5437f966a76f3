package com.ixvavel.sixninexiu.common.util

import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

/**
 * The voice-input icon of the chat input dialog. Level 0: the keyboard goes and the voice panel
 * shows; level 1: the keyboard comes back. closeDialog is cleared first so the keyboard closing
 * for the panel does not close the dialog.
 */
internal class VoiceInputClickListener(private val helper: MBInputDialogHelper) : View.OnClickListener {
    override fun onClick(v: View) {
        val voice = v as ImageView
        if (voice.drawable?.level == 1) {
            voice.setImageLevel(0)
            helper.hideShowRootAndKeyBoard(false)
        } else {
            helper.closeDialog = false
            voice.setImageLevel(1)
            helper.findViewById<ImageView>(R.id.ivFaceInput).setImageLevel(0)
            helper.hideShowRootAndKeyBoard(true, showVoice = true)
        }
    }
}
