/*
 * Forwards a QinmiGiftMessageBean response unchecked to a success callback together with the raw
 * response text, and sends a failure's status code and error message to a separate failure
 * callback.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.QinmiGiftMessageBean

import app.net2.JsonResponseHandler

class QinmiGiftMessageCallback(
    private val successCallback: ((QinmiGiftMessageBean?, String?) -> Unit)?,
    private val failureCallback: ((Int, String?) -> Unit)?
) : JsonResponseHandler<QinmiGiftMessageBean>() {
    
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: QinmiGiftMessageBean?
    ) {
        successCallback?.invoke(result, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(statusCode, errorMsg)
    }
}
