/*
 * Passes the parsed DynamicAnchorInfo, which may be null, straight to the optional success lambda
 * with no status check. A failure causes no call at all.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo

class DynamicAnchorCallback(private val successCallback: ((DynamicAnchorInfo?) -> Unit)?) : JsonResponseHandler<DynamicAnchorInfo>() {
    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: DynamicAnchorInfo?
    ) {
        successCallback?.invoke(response)
    }
}
