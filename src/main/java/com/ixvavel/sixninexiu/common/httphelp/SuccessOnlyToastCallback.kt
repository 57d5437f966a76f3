/*
 * Toasts the server message and runs the callback only for a code-200 reply. Failed requests are
 * dropped silently.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class SuccessOnlyToastCallback(
    private val callback: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        message?.let { ToastUtils3.show(it) }
        if (response?.code == 200) callback?.invoke()
    }

    /**
     * Leaving this empty means a failed request produces neither a toast nor a callback.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
