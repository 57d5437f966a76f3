/*
 * Forwards the data of a MessageLevelResultBean to the optional lambda only when the status is 200
 * and both the response and its data are non-null. Nothing else causes a call.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.MessageLevelResultBean

class MessageLevelCallback(private val successCallback: ((Any?) -> Unit)?) : JsonResponseHandler<MessageLevelResultBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: MessageLevelResultBean?
    ) {
        // This early return already guarantees a non-null response, so the let below only filters
        // out a null data field.
        if (statusCode != 200 || response == null) return
        response.let {
            it.data?.let { data ->
                successCallback?.invoke(data)
            }
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
