/*
 * Shows any server message from a BaseResultInfo reply as a toast, then runs the callback when the
 * status is 200; failures are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class BaseResultCodeNoopCallback(
    private val callback: () -> Unit
) : JsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        message?.let { ToastUtils3.showToast(it) }
        // Only the statusCode argument is checked, so a null response or a non-200 body code does
        // not stop the callback.
        if (statusCode == 200) {
            callback()
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
