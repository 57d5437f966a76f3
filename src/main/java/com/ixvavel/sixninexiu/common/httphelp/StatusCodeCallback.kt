/*
 * Reports every outcome to one optional lambda as a status code and a text. onSuccess passes the
 * server message and onFailure passes the error text, so callers branch on the code alone.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

class StatusCodeCallback(private val callback: ((statusCode: Int, message: String?) -> Unit)?) :
    JsonResponseHandler<BaseResultInfo>() {
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(statusCode, errorMsg)
    }

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        callback?.invoke(statusCode, message)
    }

}
