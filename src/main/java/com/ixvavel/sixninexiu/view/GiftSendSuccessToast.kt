/*
 * Shows a fixed success toast each time the object is invoked as a function.
 */
package com.ixvavel.sixninexiu.view

import app.util.ToastUtil2

object GiftSendSuccessToast : () -> Unit {
    override fun invoke() {
        showSendSuccess()
    }

    private fun showSendSuccess() {
        ToastUtil2.showToast("发送成功")
    }
}
