/*
 * Passes the possibly null version result and the raw text to versionscuccess on each success
 * call, without checking statusCode or the body. onFailure does nothing, so callers get no signal
 * on failure.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.VersionResultInfo
import app.net2.JsonResponseHandler

class VersionResponseCallback(
    val versionscuccess: ((VersionResultInfo?, String?) -> Unit)?
): JsonResponseHandler<VersionResultInfo>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: VersionResultInfo?
    ) {
        versionscuccess?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {

    }
}
