/*
 * Delayed task that closes the earnings tip popup, but only while the listener's fragment still
 * has a context and the popup is still showing.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import app.ui.popup.OtherEarningsPopup

class DismissTipPopupRunnable(
        val popup: OtherEarningsPopup,
        val listener: TipPopupClickListener) : Runnable {
    override fun run() {
        if (listener.fragment.context != null) {
            if (popup.isShowing) {
                popup.dismiss()
            }
        }
    }
}
