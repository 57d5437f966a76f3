/*
 * Reports every outcome to one optional callback as a status code and text pair, with no toast
 * shown.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

class BaseResultStatusPairCallback(
    private val callback: ((Int, String?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(statusCode, errorMsg)
    }

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        // On success the text is the message argument; on failure it is errorMsg, so callers must
        // branch on the code.
        callback?.invoke(statusCode, message)
    }
}
