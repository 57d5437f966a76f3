/*
 * Shows a long toast saying the payment was cancelled, with no other effect.
 */
package com.ixvavel.sixninexiu.pay

import app.util.ToastUtils2

internal object ZhiFuActivityWxPayCancel : () -> Unit {
    override fun invoke() {
        ToastUtils2.showLong("支付取消")
    }
}
