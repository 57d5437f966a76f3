/*
 * Relays the status code plus message or error text to the callback for every reply, doing no
 * parsing of its own.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

class StatusMessageRelay(
    private val callback: ((Int, String?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    /**
     * Unlike the code-checking handlers, this runs for every successful reply, whatever
     * response.code holds.
     */
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        callback?.invoke(statusCode, message)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(statusCode, errorMsg)
    }
}
