/*
 * Displays any message from a BaseResultInfo reply as a toast and calls back when the status is
 * 200; onFailure does nothing.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class BaseResultCodeToastCallback(
    private val callback: () -> Unit
) : JsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        message?.let { ToastUtils3.showToast(it) }
        // The decision uses statusCode, not response.code, so a 200 reply runs the callback even
        // when its body failed to parse.
        if (statusCode == 200) {
            callback()
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
