package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.FirstRechangeNewCountdownResultBean

class FirstRechargeCountdownCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<FirstRechangeNewCountdownResultBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: FirstRechangeNewCountdownResultBean?
    ) {
        // Runs only when data is present and the status is 200, so a 200 response with null data
        // makes no call.
        response?.data?.let {
            if (statusCode == 200 && response != null) {
                callback?.invoke(it.countdown)
            }
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit
}
