/*
 * Hands the parsed TotalRechargeResultbean to an optional function only for status 200 with a
 * parsed body. Failures and other statuses are dropped without notice.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.TotalRechargeResultbean
import app.net2.JsonResponseHandler

class TotalRechargeCallback(
    val onscuccess: ((TotalRechargeResultbean) -> Unit)?
):JsonResponseHandler<TotalRechargeResultbean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: TotalRechargeResultbean?
    ) {
        // The body's own code field is not checked.
        if(statusCode == 200 && response != null){
            onscuccess?.invoke(response)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }

}
