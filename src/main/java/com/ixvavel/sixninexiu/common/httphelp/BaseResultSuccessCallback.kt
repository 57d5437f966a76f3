/*
 * Runs an optional callback only when a BaseResultInfo request reaches onSuccess with HTTP 200.
 * Every other status and every failure are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

class BaseResultSuccessCallback(private val callback: (() -> Unit)?) :
    JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        if (statusCode != 200) return
        callback?.invoke()
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
