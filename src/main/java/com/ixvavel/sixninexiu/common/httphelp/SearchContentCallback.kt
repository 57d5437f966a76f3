/*
 * Sends response.data to the optional success lambda when the status is 200 and the response
 * exists. Every other success call, and every transport failure, calls the optional failure lambda
 * with no arguments.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.SearchContentResultBean

class SearchContentCallback(private val successCallback: ((Any?) -> Unit)?, private val failureCallback: (() -> Unit)?) : JsonResponseHandler<SearchContentResultBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: SearchContentResultBean?
    ) {
        // Any exception thrown by either lambda is caught and discarded here. A crash in the
        // caller's handler therefore goes unreported, and the failure lambda is not called
        // afterwards.
        try {
            if (statusCode == 200 && response != null) {
                successCallback?.invoke(response.data)
            } else {
                failureCallback?.invoke()
            }
        } catch (e: Exception) {
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke()
    }
}
