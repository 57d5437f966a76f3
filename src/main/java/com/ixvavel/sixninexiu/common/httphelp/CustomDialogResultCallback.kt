/*
 * Reduces a CustomDialogResultBean request to at most one of two optional lambdas. The first
 * element of data goes to successCallback, and every other outcome, including failure, goes to
 * emptyCallback.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.CustomDialogResultBean

class CustomDialogResultCallback(
    private val successCallback: ((response: Any?) -> Unit)?,
    private val emptyCallback: (() -> Unit)?
) : JsonResponseHandler<CustomDialogResultBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: CustomDialogResultBean?
    ) {
        // For example, status 200 with two items in data passes only item 0. A 200 with null or
        // empty data, or a 404, calls emptyCallback.
        if (statusCode == 200 && response != null && !response.data.isNullOrEmpty()) {
            successCallback?.invoke(response.data[0])
        } else {
            emptyCallback?.invoke()
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        emptyCallback?.invoke()
    }

}
