package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

/**
 * Forwards the status and message on success, or the error text on failure, without showing a
 * toast.
 */
class StatusMessageCallback(
    private val callback: ((Int, String?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    /**
     * The status is passed through even when the response body is null.
     */
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        callback?.invoke(statusCode, message)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(statusCode, errorMsg)
    }
}
