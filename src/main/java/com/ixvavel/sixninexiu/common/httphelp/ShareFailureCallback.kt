/*
 * Ignores the outcome of a BaseResultInfo request, except for a verbose log entry when the request
 * fails.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import app.util.Logger
import com.ixvavel.sixninexiu.bean.BaseResultInfo

class ShareFailureCallback : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        Logger.logVerbose("shareFailure")
    }

}
