/*
 * Toasts on non-200 statuses that reach onSuccess but still forwards the response and raw text, so
 * the caller sees every success call. Failures go to the second function.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.net2.JsonResponseHandler
import app.util.ToastUtils3 as ToastUtil3

class ToastOnFailureCallback(
    val onScuccess : ((BaseResultInfo?,responseString: String?) -> Unit)?,
    val onFailure:((statusCode: Int, message: String?) -> Unit)?
): JsonResponseHandler<BaseResultInfo>() {
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // onFailure here is the constructor property, so this does not call the method again.
        onFailure?.invoke(statusCode, errorMsg)
    }

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        // The toast does not stop delivery. Status 500 both shows the message and invokes
        // onScuccess.
        if(statusCode != 200){
            ToastUtil3.showToast(message)
        }
        onScuccess?.invoke(response, responseString)
    }

}
