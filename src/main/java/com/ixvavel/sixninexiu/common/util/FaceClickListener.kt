package com.ixvavel.sixninexiu.common.util

import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

/**
 * The face icon of the chat input dialog. Level 0 (keyboard in use): the keyboard goes and the face
 * panel shows; level 1 (panel shown): the keyboard comes back. closeDialog is cleared first so the
 * keyboard closing for the panel does not close the dialog.
 */
internal class FaceClickListener(private val helper: MBInputDialogHelper) : View.OnClickListener {
    override fun onClick(v: View) {
        val face = v as ImageView
        if (face.drawable?.level == 1) {
            face.setImageLevel(0)
            helper.hideShowRootAndKeyBoard(false)
        } else {
            helper.closeDialog = false
            face.setImageLevel(1)
            helper.findViewById<ImageView>(R.id.ivVoiceInput).setImageLevel(0)
            helper.faceManager?.show()
            helper.hideShowRootAndKeyBoard(true, showFace = true)
        }
    }
}
