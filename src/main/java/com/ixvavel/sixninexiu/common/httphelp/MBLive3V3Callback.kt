/*
 * On success, forwards the parsed MBLive3V3DataInfo and the raw text to the optional success
 * lambda without checking status. On failure, forwards the status code and error message to the
 * optional failure lambda. The base type argument is declared nullable.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.MBLive3V3DataInfo

class MBLive3V3Callback(
    private val successCallback: ((MBLive3V3DataInfo?, String?) -> Unit)?,
    private val failureCallback: ((Int, String?) -> Unit)?
) : JsonResponseHandler<MBLive3V3DataInfo?>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: MBLive3V3DataInfo?) {
        successCallback?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(statusCode, errorMsg)
    }
}
