/*
 * Toasts any server message, forwards a BaseResultInfo whose code is 200, and gives null on
 * request failure.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class ResponseCallback(
    private val callback: ((BaseResultInfo?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        // The toast comes before the code check, so error messages show as well.
        message?.let { ToastUtils3.show(it) }
        if (response?.code == 200) callback?.invoke(response)
    }

    /**
     * A success with a code other than 200 calls nothing, while a failure calls with null.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(null)
    }
}
