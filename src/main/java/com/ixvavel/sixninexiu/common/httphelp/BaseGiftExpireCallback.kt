/*
 * Forwards the backpack-gift expiry response to two optional lambdas without checking any status
 * code.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseGiftExpireInfo

import app.net2.JsonResponseHandler

/**
 * 背包礼物过期回调：成功回调 (bean, s)，失败回调 (statusCode, errorMsg)。
 */
class BaseGiftExpireCallback(
    private val successCallback: ((bean: BaseGiftExpireInfo?, s: String?) -> Unit)?,
    private val failureCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?
) : JsonResponseHandler<BaseGiftExpireInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseGiftExpireInfo?) {
        // Runs for any status, so the caller must check the bean itself; the raw string is passed
        // alongside it.
        successCallback?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(statusCode, errorMsg)
    }
}
