package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

/**
 * Callback for HTTP requests whose result is ignored.
 */
class EmptyCallback : JsonResponseHandler<BaseResultInfo>() {
    /**
     * Both handlers return Unit, so neither outcome has any side effect.
     */
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) = Unit
    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit
}
