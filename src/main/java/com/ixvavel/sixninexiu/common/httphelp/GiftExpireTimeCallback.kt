/*
 * Splits a BaseGiftExpireTime response into two optional callbacks: success gets the result's
 * data, which is null when the result is null, plus the raw response text, with no status check;
 * failure gets the status and error message.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseGiftExpireTime

import app.net2.JsonResponseHandler

class GiftExpireTimeCallback(
    private val successCallback: ((Any?, String?) -> Unit)?,
    private val failureCallback: ((Int, String?) -> Unit)?
) : JsonResponseHandler<BaseGiftExpireTime>() {
    
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: BaseGiftExpireTime?
    ) {
        successCallback?.invoke(result?.data, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(statusCode, errorMsg)
    }
}
