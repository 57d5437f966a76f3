/*
 * Passes response?.data to the optional lambda on a 200 status. Otherwise it shows a long toast
 * with the response's own message field. Transport failures are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.SpendingLimitOptionResonse
import app.util.ToastUtils2

class SpendingLimitOptionCallback(private val successCallback: ((Any?) -> Unit)?) : JsonResponseHandler<SpendingLimitOptionResonse>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: SpendingLimitOptionResonse?
    ) {
        if (statusCode == 200) {
            successCallback?.invoke(response?.data)
        } else {
            // The text comes from the parsed response, not from the message parameter the other
            // handlers use.
            ToastUtils2.showLong(response?.message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
