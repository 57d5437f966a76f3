/*
 * Takes a BaseResultInfo reply and drops it, because both overrides have empty bodies; the
 * request's outcome never reaches the code that sent it.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

class BaseResultIgnoreCallback : JsonResponseHandler<BaseResultInfo>() {
    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
    }
}
