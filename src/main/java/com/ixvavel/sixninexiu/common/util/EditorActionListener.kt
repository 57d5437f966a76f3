package com.ixvavel.sixninexiu.common.util

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** The keyboard's send (or enter) key sends the input of the chat input dialog. */
internal class EditorActionListener(private val helper: MBInputDialogHelper) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEND && event?.keyCode != KeyEvent.KEYCODE_ENTER) {
            return false
        }
        helper.handlerSendEvent()
        return true
    }
}
