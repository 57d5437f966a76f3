/*
 * Forwards the parsed version result, possibly null, and the raw response text to an optional
 * function on every success call, whatever the status. Failures are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.VersionResultInfo
import app.net2.JsonResponseHandler

class VersionInfoCallback(
    val onsuccess: ((VersionResultInfo?, String?) -> Unit)?
):JsonResponseHandler<VersionResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: VersionResultInfo?) {
        onsuccess?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {

    }
}
