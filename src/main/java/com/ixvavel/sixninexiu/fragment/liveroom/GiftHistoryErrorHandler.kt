/*
 * Shows the error message from a failed gift-history request as a long toast and ignores the code.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import app.util.ToastUtils2

object GiftHistoryErrorHandler : Function2<Int?, String?, Unit> {
    override fun invoke(code: Int?, message: String?) {
        ToastUtils2.showLong(message)
    }
}
