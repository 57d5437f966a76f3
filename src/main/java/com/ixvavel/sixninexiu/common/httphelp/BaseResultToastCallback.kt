/*
 * Toasts any message from a BaseResultInfo reply and runs the optional callback only when the
 * body's code is 200.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class BaseResultToastCallback(
    private val callback: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        message?.let { ToastUtils3.showToast(it) }
        // Success is judged by the body's code field, not statusCode, so a null body never runs
        // the callback.
        if (response != null && response.code == 200) {
            callback?.invoke()
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
