/*
 * On a success call, passes response.data to the optional lambda, or null when the status isn't
 * 200 or the response or data is missing. Transport failures trigger no call.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.DoubleFestivalTreeInfoResult

class DoubleFestivalTreeCallback(private val successCallback: ((Any?) -> Unit)?) : JsonResponseHandler<DoubleFestivalTreeInfoResult>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: DoubleFestivalTreeInfoResult?
    ) {
        if (statusCode == 200 && response != null && response.data != null) {
            successCallback?.invoke(response.data)
        } else {
            // Every success call that doesn't qualify ends here, so the receiver must read null as
            // "no data".
            successCallback?.invoke(null)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
