package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

/**
 * Callback for HTTP requests whose result is ignored.
 * Every success and failure is ignored, for requests that need a handler but no reaction.
 */
class EmptyCallback : JsonResponseHandler<BaseResultInfo>() {
    /**
     * Both handlers return Unit, so neither outcome has any side effect.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) = Unit
}
