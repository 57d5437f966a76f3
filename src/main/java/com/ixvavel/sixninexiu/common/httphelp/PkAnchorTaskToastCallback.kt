/*
 * Passes the data of a PkAnchorTask reply on when its code is 200; otherwise it toasts the message
 * instead.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.PkAnchorTask

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class PkAnchorTaskToastCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<PkAnchorTask>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: PkAnchorTask?) {
        if (response != null && response.code == 200) {
            callback?.invoke(response.data)
        } else {
            // A non-200 reply never reaches the callback, and a failed request neither toasts nor
            // calls it.
            message?.let { ToastUtils3.showToast(it) }
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
