package com.ixvavel.sixninexiu.common.util

import android.view.View

/** The send button of the chat input dialog: sends as the chosen type (chat, fly screen, broadcast). */
internal class SendClickListener(private val helper: MBInputDialogHelper) : View.OnClickListener {
    override fun onClick(v: View?) {
        helper.handlerSendEvent()
    }
}
