/*
 * Toasts the server message only when showFlag is true, and runs the argument-less callback for
 * code 200. Failures are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class FlaggedToastCallback(
    private val showFlag: Boolean?,
    private val callback: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        if (showFlag == true) message?.let { ToastUtils3.show(it) }
        if (response?.code == 200) callback?.invoke()
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
