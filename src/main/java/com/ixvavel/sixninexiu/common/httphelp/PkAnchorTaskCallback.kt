/*
 * Toasts any message from a PkAnchorTask reply, then passes the reply's data on when its code is
 * 200.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.PkAnchorTask

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class PkAnchorTaskCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<PkAnchorTask>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: PkAnchorTask?) {
        // The toast appears on success too, before the callback runs; failed requests show nothing
        // and call nothing.
        message?.let { ToastUtils3.showToast(it) }
        if (response != null && response.code == 200) {
            callback?.invoke(response.data)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
