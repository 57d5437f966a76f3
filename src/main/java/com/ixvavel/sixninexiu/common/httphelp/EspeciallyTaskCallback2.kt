/*
 * Hands an EspeciallyTaskBean to an optional callback when the parsed body's own code field is
 * 200.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.EspeciallyTaskBean

class EspeciallyTaskCallback2(private val callback: ((EspeciallyTaskBean) -> Unit)?) :
    JsonResponseHandler<EspeciallyTaskBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: EspeciallyTaskBean?
    ) {
        // The HTTP statusCode is not consulted. A null body, any other code, and every failure are
        // dropped silently.
        if (response != null && response.code == 200) {
            callback?.invoke(response)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {}
}
