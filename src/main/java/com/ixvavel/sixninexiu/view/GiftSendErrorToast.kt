/*
 * Shows the failure message as an error toast only for code 400; other codes do nothing.
 */
package com.ixvavel.sixninexiu.view

import app.util.ToastUtil2

object GiftSendErrorToast : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        if (code == 400) {
            ToastUtil2.showErrorToast(message)
        }
    }
}
