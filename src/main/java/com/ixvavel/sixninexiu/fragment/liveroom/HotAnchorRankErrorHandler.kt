/*
 * Shows a non-null error message as a long toast, and shows nothing when the message is null.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import app.util.ToastUtils2

object HotAnchorRankErrorHandler : (String?) -> Unit {
    override fun invoke(message: String?) {
        message?.let { ToastUtils2.showLong(it) }
    }
}
