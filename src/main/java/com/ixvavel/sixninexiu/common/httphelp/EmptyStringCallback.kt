/*
 * Handles a request whose String result is ignored, since success and failure both do nothing.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler

class EmptyStringCallback : JsonResponseHandler<String>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: String?
    ) {
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
