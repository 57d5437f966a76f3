/*
 * On every success call, hands both the parsed EarningsResult and the raw response text to the
 * optional lambda, with no status check. Failures are dropped without any call.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.EarningsResult

class EarningsCallback(private val successCallback: ((EarningsResult?, String?) -> Unit)?) : JsonResponseHandler<EarningsResult>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: EarningsResult?
    ) {
        successCallback?.invoke(response, responseString)
    }
    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
