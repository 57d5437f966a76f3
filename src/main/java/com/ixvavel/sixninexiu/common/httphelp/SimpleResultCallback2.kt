/*
 * Runs the hook when the body's code is 200 and shows the error text as a toast on transport
 * failure.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class SimpleResultCallback2(private val callback: (() -> Unit)?) : JsonResponseHandler<BaseResultInfo>() {

    /**
     * A non-200 body code ends silently here; only onFailure shows a message.
     */
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        if (response != null && response.code == 200) {
            callback?.invoke()
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        ToastUtils3.showMessage(errorMsg)
    }
}
