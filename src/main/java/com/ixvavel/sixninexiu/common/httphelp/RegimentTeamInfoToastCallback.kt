/*
 * Toasts any message from a RegimentTeamInfo reply, then gives successCallback the data on code
 * 200 or errorCallback the body's message text otherwise.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.RegimentTeamInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class RegimentTeamInfoToastCallback(
    private val successCallback: ((Any?) -> Unit)?,
    private val errorCallback: ((String) -> Unit)?
) : JsonResponseHandler<RegimentTeamInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: RegimentTeamInfo?) {
        message?.let { ToastUtils3.showToast(it) }
        if (response != null && response.code == 200) {
            successCallback?.invoke(response.data)
        } else if (response != null) {
            // With a null body, or a body with no message, neither callback runs.
            response.message?.let { errorCallback?.invoke(it) }
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Failures skip the toast and go straight to errorCallback, and only when errorMsg is not
        // null.
        errorMsg?.let { errorCallback?.invoke(it) }
    }
}
