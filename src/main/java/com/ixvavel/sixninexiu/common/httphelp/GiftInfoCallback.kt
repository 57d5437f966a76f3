/*
 * On each success call, passes the parsed GiftInfoResultNew and the raw response text to the
 * optional success lambda, without checking status. Failures forward the status code and error
 * message to the optional failure lambda.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew

class GiftInfoCallback(private val successCallback: ((GiftInfoResultNew?, String?) -> Unit)?, private val failureCallback: ((Int, String?) -> Unit)?) : JsonResponseHandler<GiftInfoResultNew>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: GiftInfoResultNew?
    ) {
        successCallback?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(statusCode, errorMsg)
    }
}
