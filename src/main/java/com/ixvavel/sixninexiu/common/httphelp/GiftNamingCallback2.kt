package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.GiftNamingNewData

class GiftNamingCallback2(
    private val onSuccessCallback: ((GiftNamingNewData) -> Unit)?,
    private val onErrorCallback: ((String?) -> Unit)?
) : JsonResponseHandler<GiftNamingNewData>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: GiftNamingNewData?
    ) {
        // A non-200 status, a null response or null data all count as errors and pass the server
        // message, while network failures pass errorMsg instead.
        if (statusCode != 200 || response == null || response.data == null) {
            onErrorCallback?.invoke(message)
        } else {
            onSuccessCallback?.invoke(response)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onErrorCallback?.invoke(errorMsg)
    }

}
