/*
 * Splits a reply into two callbacks after toasting any message: code 200 runs onSuccessCallback,
 * anything else runs onFailureCallback.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class SuccessFailCallback(
    private val onSuccessCallback: (() -> Unit)?,
    private val onFailureCallback: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        message?.let { ToastUtils3.show(it) }
        // A null response counts as failure here, because a null code never equals 200.
        if (response?.code == 200) onSuccessCallback?.invoke() else onFailureCallback?.invoke()
    }

    /**
     * Request failure shows no toast and goes straight to onFailureCallback.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onFailureCallback?.invoke()
    }
}
