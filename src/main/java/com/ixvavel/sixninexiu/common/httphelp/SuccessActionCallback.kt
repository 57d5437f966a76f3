/*
 * Runs a no-argument callback when a BaseResultInfo request returns status 200; any other status
 * shows the server message as a long toast, and transport failures are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils2

class SuccessActionCallback(
    private val successCallback: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: BaseResultInfo?
    ) {
        if (statusCode == 200) {
            successCallback?.invoke()
        } else {
            ToastUtils2.showLong(message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Do nothing on failure
    }
}
