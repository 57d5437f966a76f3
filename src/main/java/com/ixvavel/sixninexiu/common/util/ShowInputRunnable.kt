package com.ixvavel.sixninexiu.common.util

import android.view.View
import app.util.KeyboardUtil
import com.ixvavel.sixninexiu.R

/** Opens the keyboard on the input field once the chat input dialog's window is up. */
internal class ShowInputRunnable(private val helper: MBInputDialogHelper) : Runnable {
    override fun run() {
        KeyboardUtil.showKeyboard(helper.findViewById<View>(R.id.etInput))
    }
}
