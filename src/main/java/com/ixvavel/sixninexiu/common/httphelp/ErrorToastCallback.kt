/*
 * Shows the server message as a long toast when a BaseResultInfo request reaches onSuccess with a
 * status other than 200. A 200 result and any failure give no feedback.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.bean.BaseResultInfo

class ErrorToastCallback : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        if (statusCode != 200) {
            ToastUtils2.showLong(message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
