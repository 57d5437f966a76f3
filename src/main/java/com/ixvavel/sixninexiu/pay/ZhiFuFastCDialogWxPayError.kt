/*
 * Turns a WeChat pay error code into a long toast: 1 means WeChat is missing or too old, 2 bad
 * parameters, 3 failure.
 */
package com.ixvavel.sixninexiu.pay

import app.util.ToastUtils2

internal class ZhiFuFastCDialogWxPayError(private val errorCode: Int) : () -> Unit {
    override fun invoke() {
        // Codes other than 1 to 3 show nothing.
        when (errorCode) {
            1 -> ToastUtils2.showLong("未安装微信或微信版本过低")
            2 -> ToastUtils2.showLong("参数错误")
            3 -> ToastUtils2.showLong("支付失败")
        }
    }
}
