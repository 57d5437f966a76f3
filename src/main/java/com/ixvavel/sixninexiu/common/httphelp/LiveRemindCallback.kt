/*
 * Maps a BaseLiveRemindMainBean request onto two optional lambdas. When the body's own code is
 * 200, its data goes to successCallback. A null body, any other code, or a request failure all
 * call failureCallback.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseLiveRemindMainBean

class LiveRemindCallback(
    private val successCallback: ((data: Any?) -> Unit)?,
    private val failureCallback: (() -> Unit)?
) : JsonResponseHandler<BaseLiveRemindMainBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseLiveRemindMainBean?
    ) {
        // Only the body code decides here, so HTTP 200 with a body code of 500 counts as failure.
        if (response != null && response.code == 200) {
            successCallback?.invoke(response.data)
        } else {
            failureCallback?.invoke()
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke()
    }
}
