/*
 * Relays both outcomes of a BaseResultInfo request to two optional lambdas without checking
 * anything. Each success passes the parsed result and the raw body, and each failure passes the
 * status code and the error text.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

class BaseResultPairCallback(
    private val successCallback: ((response: BaseResultInfo?, responseString: String?) -> Unit)?,
    private val failureCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(statusCode, errorMsg)
    }

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        // The status code is dropped, so callers must judge success from the arguments alone.
        successCallback?.invoke(response, responseString)
    }

}
