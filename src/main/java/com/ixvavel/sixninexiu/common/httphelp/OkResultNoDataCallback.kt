package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

class OkResultNoDataCallback(
    private val callback: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        // Only the body's code matters here. It must be 200, and statusCode and transport failures
        // never trigger the callback.
        if(response != null && response.code == 200) {
            callback?.invoke()
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {

    }
}
