/*
 * Forwards the outcome of an IMUserInfoBean request to two optional lambdas. Success passes the
 * parsed bean and the raw body, and failure passes the status code and the error text.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.IMUserInfoBean

class IMUserInfoCallback(
    private val successCallback: ((
        response: IMUserInfoBean?,
        responseString: String?
    ) -> Unit)?,
    private val failureCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?
) : JsonResponseHandler<IMUserInfoBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: IMUserInfoBean?
    ) {
        // Runs regardless of status, so response may be null and the caller must check it.
        successCallback?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(statusCode, errorMsg)
    }
}
