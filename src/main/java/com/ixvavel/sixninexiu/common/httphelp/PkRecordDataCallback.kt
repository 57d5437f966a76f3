/*
 * Unwraps a PkRecordData reply so the callback gets its data on code 200, and null for a non-200
 * code, a null body or a failed request.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.PkRecordData

import app.net2.JsonResponseHandler

class PkRecordDataCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<PkRecordData>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: PkRecordData?) {
        if (response != null && response.code == 200) {
            callback?.invoke(response.data)
        } else {
            callback?.invoke(null)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(null)
    }
}
