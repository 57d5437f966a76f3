/*
 * Passes a PercentGrideBaseBean's data to an optional callback when the status is 200 and the data
 * is non-empty; otherwise it shows the server message as a toast, while transport failures stay
 * silent.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.PercentGrideBaseBean

import app.net2.JsonResponseHandler
import app.util.ToastUtils3

class PercentGridCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<PercentGrideBaseBean>() {
    
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: PercentGrideBaseBean?
    ) {
        if (statusCode == 200 && result != null && !result.data.isEmpty()) {
            callback?.invoke(result.data)
        } else {
            ToastUtils3.show(message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Empty failure handling
    }
}
