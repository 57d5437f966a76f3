/*
 * Toasts any message, then runs the argument-less callback both for code 200 and for request
 * failure.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class SuccessToastCallback(
    private val callback: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        message?.let { ToastUtils3.show(it) }
        if (response?.code == 200) callback?.invoke()
    }

    /**
     * The callback gets no arguments, so it can't tell this failure from a code-200 success; a
     * non-200 success skips it.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke()
    }
}
