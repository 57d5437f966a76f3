/*
 * Delivers the data of a NewPkSwitch reply to the callback when its code is 200, and null for any
 * other code, a missing body or a failed request.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.NewPkSwitch

import app.net2.JsonResponseHandler

class NewPkSwitchCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<NewPkSwitch>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: NewPkSwitch?) {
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
