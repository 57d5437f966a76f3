package com.ixvavel.sixninexiu.common.util

import android.view.View
import com.ixvavel.sixninexiu.R
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil

/**
 * Keyboard state for the chat input dialog: an opened keyboard reports the dialog's height and arms
 * closeDialog; a keyboard closed while armed (not for a panel) closes the input.
 */
internal class KeyboardStateListener(private val helper: MBInputDialogHelper) : SoftKeyBoardUtil.SoftKeyboardStateListener {
    override fun onSoftKeyboardOpened() {
        helper.closeDialog = true
        helper.changeCallBack(helper.findViewById<View>(R.id.rootView).height)
    }

    override fun onSoftKeyboardClosed() {
        if (helper.closeDialog) {
            helper.goneInputLayout()
        }
    }
}
