package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

/**
 * 结果不处理的空回调。
 * Ignores both outcomes; use it where the request matters but its reply does not.
 */
class BaseResultNoopCallback : JsonResponseHandler<BaseResultInfo>() {
    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }

    /**
     * Both outcomes are ignored. The response is neither parsed further nor reported.
     */
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
    }
}
