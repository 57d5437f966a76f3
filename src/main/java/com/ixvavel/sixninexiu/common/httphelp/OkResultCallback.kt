package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

class OkResultCallback(
    private val callback: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        // This checks the body's code, not statusCode. Only code 200 triggers the callback.
        // Failures are ignored.
        if(response != null && response.code == 200) {
            callback?.invoke()
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
