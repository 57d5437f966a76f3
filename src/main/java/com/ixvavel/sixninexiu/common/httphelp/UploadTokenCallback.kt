/*
 * Fetches upload tokens: on 200 the token list goes to the caller, and otherwise the server
 * message is shown as a toast.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.UploadTokenResult
import com.ixvavel.sixninexiu.bean.UploadToken
import app.net2.JsonResponseHandler
import app.util.ToastUtils3

/** 获取上传token */
class UploadTokenCallback(
    private val callback: ((List<UploadToken>?) -> Unit)?
) : JsonResponseHandler<UploadTokenResult>() {
    override fun onSuccess(status: Int, response: String?, message: String?, bean: UploadTokenResult?) {
        if (status == 200) {
            // The callback runs only when the raw response string is non-null. The list it
            // receives may still be null if parsing produced no bean or no data.
            response?.let { callback?.invoke(bean?.data) }
        } else {
            ToastUtils3.showMessage(message)
        }
    }
    override fun onFailure(status: Int, error: String?) {
    }
}
