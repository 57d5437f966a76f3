/*
 * Delivers an EnterRoomIcon only when it parsed and its own code field is 200. The HTTP statusCode
 * isn't checked, and transport failures are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.EnterRoomIcon

class EnterRoomIconCallback(private val successCallback: ((EnterRoomIcon?) -> Unit)?) : JsonResponseHandler<EnterRoomIcon>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: EnterRoomIcon?
    ) {
        // Any other code, or a null response, produces no call, so the caller gets no signal on
        // failure.
        if (response != null && response.code == 200) {
            successCallback?.invoke(response)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
