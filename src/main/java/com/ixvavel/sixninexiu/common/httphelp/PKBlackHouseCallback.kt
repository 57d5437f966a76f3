/*
 * Splits the black-house response between an optional success lambda that receives the bean and an
 * optional failure lambda that receives only the error text.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.PKBlackHouseBean

import app.net2.JsonResponseHandler

/**
 * PK 小黑屋回调：成功回调 (PKBlackHouseBean)；失败回调 (errorMsg)。
 */
class PKBlackHouseCallback(
    private val successCallback: ((PKBlackHouseBean?) -> Unit)?,
    private val failureCallback: ((errorMsg: String?) -> Unit)?
) : JsonResponseHandler<PKBlackHouseBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: PKBlackHouseBean?) {
        // The status code and raw string are dropped, so a non-200 reply still lands here.
        successCallback?.invoke(response)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(errorMsg)
    }
}
