/*
 * Reports push configuration to one optional callback, using null for every failure case: a null
 * result, a result whose own code field is not 200, or a transport failure.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.manager.dialog.PushConfigData

import app.net2.JsonResponseHandler

class PushConfigCallback(
    private val successCallback: ((PushConfigData?) -> Unit)?
) : JsonResponseHandler<PushConfigData>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: PushConfigData?
    ) {
        // Tests result.code, not the HTTP statusCode.
        if (result != null && result.code == 200) {
            successCallback?.invoke(result)
        } else {
            successCallback?.invoke(null)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        successCallback?.invoke(null)
    }
}
