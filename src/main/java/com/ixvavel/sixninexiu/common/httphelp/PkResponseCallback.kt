/*
 * Hands the data of a PKResponse reply to the callback when its code is 200; every other outcome,
 * failures included, invokes the callback with null.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.PKResponse

import app.net2.JsonResponseHandler

class PkResponseCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<PKResponse>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: PKResponse?) {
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
