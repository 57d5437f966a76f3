package com.ixvavel.sixninexiu.common.util

import android.graphics.Color
import android.text.Editable
import android.widget.TextView
import app.gift.callback.TextWatcherAdapter
import com.ixvavel.sixninexiu.R

/** Gives the send button of the chat input dialog its active look while the field holds text. */
internal class InputTextWatcher(private val helper: MBInputDialogHelper) : TextWatcherAdapter() {
    override fun afterTextChanged(s: Editable?) {
        val hasText = !s.isNullOrEmpty()
        val send = helper.findViewById<TextView>(R.id.btSendInput)
        send.setBackgroundResource(if (hasText) R.drawable.shape_gradient_recharge else R.drawable.shape_gradient_recharge_dark)
        send.setTextColor(Color.parseColor(if (hasText) "#FFFFFF" else "#CCCCCC"))
    }
}
