package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.FirstRechangeNewResultBean

class FirstRechargeNewCallback(
    private val callback: ((FirstRechangeNewResultBean) -> Unit)?
) : JsonResponseHandler<FirstRechangeNewResultBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: FirstRechangeNewResultBean?
    ) {
        // The whole bean goes through on 200 without checking its data. Non-200 responses and
        // transport failures never call back.
        if (statusCode == 200 && response != null) {
            callback?.invoke(response)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit
}
