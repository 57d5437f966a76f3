package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.PKAttentionResult

import app.net2.JsonResponseHandler

/**
 * PK 关注状态回调：成功回调 (PKAttentionResult, json 字符串)；失败回调 (statusCode, errorMsg)。
 */
class PKAttentionCallback(
    private val successCallback: ((PKAttentionResult?, String?) -> Unit)?,
    private val failureCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?
) : JsonResponseHandler<PKAttentionResult>() {

    constructor(successCallback: ((PKAttentionResult?, String?) -> Unit)?) : this(successCallback, null)

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: PKAttentionResult?) {
        // Forwarded with no status or code check. The result may be null, and the raw JSON string
        // is passed alongside it.
        successCallback?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Do nothing on failure unless a failure callback was given
        failureCallback?.invoke(statusCode, errorMsg)
    }
}
