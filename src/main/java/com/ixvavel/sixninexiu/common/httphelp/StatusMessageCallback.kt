package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.net2.JsonResponseHandler

/**
 * One callback for both outcomes: status plus server message on success, status plus error text on
 * failure.
 * Forwards the status and message on success, or the error text on failure, without showing a
 * toast.
 */
class StatusMessageCallback(
    val onsuccess: ((Int, String?) -> Unit)?
):JsonResponseHandler<BaseResultInfo>() {
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onsuccess?.invoke(statusCode, errorMsg)
    }

    /**
     * The status is passed through even when the response body is null.
     */
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        onsuccess?.invoke(statusCode, message)
    }
}
