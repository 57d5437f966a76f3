/*
 * Toasts any message, then picks one of two callbacks: onSuccessCallback for code 200,
 * onFailureCallback otherwise.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class ToastSuccessFailCallback(
    private val onSuccessCallback: (() -> Unit)?,
    private val onFailureCallback: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        message?.let { ToastUtils3.show(it) }
        // Because of the else branch, every reply reaches exactly one callback; a missing response
        // goes to the failure branch.
        if (response?.code == 200) onSuccessCallback?.invoke() else onFailureCallback?.invoke()
    }

    /**
     * Failures show no toast, since no message is passed here.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onFailureCallback?.invoke()
    }
}
