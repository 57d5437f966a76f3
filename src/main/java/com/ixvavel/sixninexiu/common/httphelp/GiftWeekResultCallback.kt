/*
 * Relays a GiftWeekResult request to two optional lambdas. Success passes the parsed result and
 * the raw body, and failure passes the status code and the error text.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.GiftWeekResult

class GiftWeekResultCallback(
    private val successCallback: ((
        response: GiftWeekResult?,
        responseString: String?
    ) -> Unit)?,
    private val failureCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?
) : JsonResponseHandler<GiftWeekResult>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: GiftWeekResult?
    ) {
        // The status code and message are not forwarded, so a non-200 success shows only through
        // these arguments.
        successCallback?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(statusCode, errorMsg)
    }

}
