/*
 * Turns the response to a gift-opening request into one of two optional callbacks: status 200 runs
 * the success callback, and anything else runs the failure callback.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.DoubleFestivalOpenGIftResult

import app.net2.JsonResponseHandler
import app.util.ToastUtils2

class DoubleFestivalOpenGiftCallback2(
    private val failureCallback: (() -> Unit)?,
    private val successCallback: (() -> Unit)?
) : JsonResponseHandler<DoubleFestivalOpenGIftResult>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: DoubleFestivalOpenGIftResult?
    ) {
        if (statusCode == 200) {
            successCallback?.invoke()
        } else {
            failureCallback?.invoke()
            // Only the non-200 success path shows the server message as a long toast; onFailure
            // stays silent.
            ToastUtils2.showLong(message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke()
    }
}
