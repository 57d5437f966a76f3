package com.ixvavel.sixninexiu.common.callback

/**
 * Told when the live room's input layout (chat, fly screen, broadcast) closes.
 */
interface InputLayoutDismissListener {
    fun onLayoutDismiss()
}
