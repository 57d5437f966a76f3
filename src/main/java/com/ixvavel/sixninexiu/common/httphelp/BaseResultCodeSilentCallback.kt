/*
 * Toasts the reply message of a BaseResultInfo request and fires the callback on HTTP status 200,
 * leaving failures without any feedback.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class BaseResultCodeSilentCallback(
    private val callback: () -> Unit
) : JsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        message?.let { ToastUtils3.showToast(it) }
        // The body's own code is never read here; the callback depends on statusCode alone, even
        // when response is null.
        if (statusCode == 200) {
            callback()
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
