/*
 * Fires a no-argument callback only when the parsed body's code field is 200.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

/**
 * 仅在 code==200 时回调。
 */
class SuccessOnlyCallback(
    private val callback: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        // Checks the body code, not the HTTP status, so a 200 status carrying another code stays
        // silent.
        if (response != null && response.code == 200) callback?.invoke()
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit
}
