/*
 * Sends InfoMenu data, untyped as Any?, to the callback when the reply code is 200.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.InfoMenu

import app.net2.JsonResponseHandler

class InfoMenuCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<InfoMenu>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: InfoMenu?) {
        // A non-200 code or a failure calls nothing, so the callback runs only with data.
        if (response?.code == 200) callback?.invoke(response.data)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
