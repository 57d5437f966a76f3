/*
 * Passes the raw status code and text to one callback for both success and failure, with no toast
 * or code check.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

class StatusMessageForward(
    private val callback: ((Int, String?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        callback?.invoke(statusCode, message)
    }

    /**
     * On failure the error text fills the message slot, so callers tell outcomes apart by
     * statusCode alone.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(statusCode, errorMsg)
    }
}
