/*
 * Delivers the parsed EnterRoomShort only when it isn't null and its code field equals 200. The
 * statusCode argument plays no part, and failures are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.EnterRoomShort

class EnterRoomShortCallback(private val successCallback: ((EnterRoomShort?) -> Unit)?) : JsonResponseHandler<EnterRoomShort>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: EnterRoomShort?
    ) {
        // A missing response or any other code skips the lambda, so the caller never hears about
        // these cases.
        if (response != null && response.code == 200) {
            successCallback?.invoke(response)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
