/*
 * Parses the raw combo-gift body itself instead of using the typed response. On the main thread it
 * either sends selected codes to the callback or shows a toast.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.text.TextUtils

import app.net2.JsonResponseHandler
import app.util.ToastUtils2
import app.util.ToastUtils3

import com.ixvavel.sixninexiu.view.runOnMainThread

import org.json.JSONObject

/**
 * 连击送礼回调：解析 {code,message} 并分发。
 * 200/4202 及 9002/9003/9004 → 回调 (code, JSONObject)；其余 → ToastUtils2 显示 message；响应为空 → 提示送礼失败。
 *
 * 在主线程执行，内以 runCatching 吞掉异常。
 *
 * @param callback 分发回调（code, JSONObject）
 */
class ComboGiftCallback(
    private val callback: ((Int, JSONObject) -> Unit)?
) : JsonResponseHandler<String>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: String?) {
        runOnMainThread {
            // runCatching swallows any exception, such as a malformed body making JSONObject
            // throw, so neither the callback nor a toast appears.
            runCatching {
                if (TextUtils.isEmpty(responseString)) {
                    ToastUtils3.showToast("送礼失败")
                } else {
                    val data = JSONObject(responseString)
                    // A missing code reads as 0, which falls to the else branch and toasts the
                    // message or the default text.
                    val code = data.optInt("code", 0)
                    when (code) {
                        9002, 9003, 9004,
                        200, 4202 -> {
                            callback?.invoke(code, data)
                        }
                        else -> ToastUtils2.showLong(data.optString("message", "送礼失败"))
                    }
                }
            }
        }
    }

    /**
     * Transport failures show nothing.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit
}
