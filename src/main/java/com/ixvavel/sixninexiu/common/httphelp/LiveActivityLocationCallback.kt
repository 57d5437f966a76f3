/*
 * Delivers a LiveActivityLocationBean to an optional callback only on HTTP 200 with a non-null
 * bean whose data is non-null. Everything else, including failures, is ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.LiveActivityLocationBean

class LiveActivityLocationCallback(private val callback: ((LiveActivityLocationBean) -> Unit)?) :
    JsonResponseHandler<LiveActivityLocationBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: LiveActivityLocationBean?
    ) {
        // Callers therefore only receive a bean whose data was non-null at this check.
        if (statusCode == 200 && response != null && response.data != null) {
            callback?.invoke(response)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
