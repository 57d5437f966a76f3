/*
 * Passes a parsed EspeciallyTaskBean to an optional caller function only when the body's own code
 * is 200. Failures and other codes are dropped.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.EspeciallyTaskBean
import app.net2.JsonResponseHandler

class EspeciallyTaskCallback(
    val onsuccess: ((EspeciallyTaskBean) -> Unit)?
):JsonResponseHandler<EspeciallyTaskBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: EspeciallyTaskBean?
    ) {
        if(response != null){
            // This tests the code field in the body, not the HTTP statusCode.
            if(response.code == 200){
                onsuccess?.invoke(response)
            }
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
    }

}
