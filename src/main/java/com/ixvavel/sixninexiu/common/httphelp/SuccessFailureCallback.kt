/*
 * Splits a reply into a done hook for HTTP 200 and an error hook for everything else.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.net2.JsonResponseHandler

class SuccessFailureCallback(
    private val onDone: (() -> Unit)?,
    private val onError: ((String?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {

    /**
     * onError receives the server message on a non-200 status and the error text on failure, and
     * either one may be null.
     */
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        if (statusCode == 200) {
            onDone?.invoke()
        } else {
            onError?.invoke(message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onError?.invoke(errorMsg)
    }
}
