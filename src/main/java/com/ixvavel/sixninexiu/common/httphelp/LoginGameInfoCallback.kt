/*
 * Passes the data of a LoginGameExtInfo to an optional callback when the body's code is 200, and
 * toasts the error text when the request fails.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.bean.LoginGameExtInfo

class LoginGameInfoCallback(private val callback: ((Any?) -> Unit)?) :
    JsonResponseHandler<LoginGameExtInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: LoginGameExtInfo?
    ) {
        // A null body or any other code is dropped with no feedback, unlike in onFailure.
        if (response != null && response.code == 200) {
            callback?.invoke(response.data)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        ToastUtils3.showMessage(errorMsg)
    }
}
