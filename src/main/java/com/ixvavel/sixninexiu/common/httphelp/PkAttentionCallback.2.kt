package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.PKAttentionResult

import app.net2.JsonResponseHandler

class PkAttentionCallback(
    private val successCallback: ((PKAttentionResult?, String?) -> Unit)?
) : JsonResponseHandler<PKAttentionResult>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: PKAttentionResult?
    ) {
        // The parsed result and raw body are passed on without a status check, and failures never
        // reach the caller.
        successCallback?.invoke(result, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Do nothing on failure
    }
}
