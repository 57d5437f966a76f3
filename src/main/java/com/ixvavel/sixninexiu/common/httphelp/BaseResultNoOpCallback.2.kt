package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

/**
 * 结果不处理的空回调。
 */
class BaseResultNoOpCallback : JsonResponseHandler<BaseResultInfo>() {
    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit
    /**
     * Both outcomes are ignored. The response is neither parsed further nor reported.
     */
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) = Unit
}
