/*
 * Toasts the message first, then calls the callback for a code-200 reply or for a failed request.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class ToastThenCallback(
    private val callback: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        message?.let { ToastUtils3.show(it) }
        if (response?.code == 200) callback?.invoke()
    }

    /**
     * The callback is the same function for both outcomes, and it receives no status to tell them
     * apart.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke()
    }
}
