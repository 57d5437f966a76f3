/*
 * Toasts any server message from a BaseResultInfo reply and runs the callback on HTTP status 200;
 * failed requests do nothing.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class BaseResultCodeCallback(
    private val callback: () -> Unit
) : JsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        message?.let { ToastUtils3.showToast(it) }
        // The test reads the statusCode argument, not response.code, so a 200 reply with a null
        // body still runs the callback.
        if (statusCode == 200) {
            callback()
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
