/*
 * Passes a generic result and its raw JSON to one optional lambda, with no status checks.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

/**
 * 通用基础结果回调：成功时把结果与原始字符串交给 [callback]。
 */
class BaseResultCallback(
    private val callback: ((BaseResultInfo?, String?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        callback?.invoke(response, responseString)
    }

    /**
     * Failures are dropped, so the callback fires only from onSuccess.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit
}
