/*
 * Runs an optional no-argument callback when a BaseResultInfo request reaches onSuccess with HTTP
 * 200 and a non-null raw body. Any other status shows the server message as a toast.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import app.util.Logger
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.bean.BaseResultInfo

class BannedListCallback(private val callback: (() -> Unit)?) :
    JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        if (statusCode == 200) {
            if (responseString != null) {
                callback?.invoke()
                Logger.logPrint("BannedListDialog", "responseString:$responseString")
            }
        } else {
            ToastUtils3.showMessage(message)
        }
    }

    /**
     * Failures stay silent, and the callback does not run.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
