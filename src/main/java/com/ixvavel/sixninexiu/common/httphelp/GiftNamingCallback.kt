/*
 * Calls the success lambda with the whole GiftNamingData only when the status is 200 and the data
 * is present. Other success calls, and transport failures, send a message string to the failure
 * lambda.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.GiftNamingData

class GiftNamingCallback(private val successCallback: ((GiftNamingData?) -> Unit)?, private val failureCallback: ((String?) -> Unit)?) : JsonResponseHandler<GiftNamingData>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: GiftNamingData?
    ) {
        // Success calls that don't qualify reuse the failure path, passing the handler's message
        // argument rather than errorMsg.
        if (statusCode == 200 && response != null && response.data != null){
            successCallback?.invoke(response)
        } else {
            failureCallback?.invoke(message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(errorMsg)
    }
}
