/*
 * Sends a RegimentTeamInfo reply's data to successCallback on code 200; otherwise it toasts the
 * message argument and reports the body's message to errorCallback.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.RegimentTeamInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class RegimentTeamInfoMessageLastCallback(
    private val successCallback: ((Any?) -> Unit)?,
    private val errorCallback: ((String) -> Unit)?
) : JsonResponseHandler<RegimentTeamInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: RegimentTeamInfo?) {
        if (response != null && response.code == 200) {
            successCallback?.invoke(response.data)
        } else {
            // The toast shows the message argument while errorCallback gets response.message; when
            // either is null, that step is skipped.
            message?.let { ToastUtils3.showToast(it) }
            response?.message?.let { errorCallback?.invoke(it) }
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Failed requests pass errorMsg on without a toast, and nothing happens when it is null.
        errorMsg?.let { errorCallback?.invoke(it) }
    }
}
