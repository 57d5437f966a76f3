/*
 * Hands the whole parsed FirstRechangeNewGetResultBean to an optional function when the status is
 * 200 and the body parsed. Otherwise, and on failure, nothing runs.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.FirstRechangeNewGetResultBean
import app.net2.JsonResponseHandler

class FirstRechargeCallback(
    val onScuccess: ((FirstRechangeNewGetResultBean) -> Unit)?
):JsonResponseHandler<FirstRechangeNewGetResultBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: FirstRechangeNewGetResultBean?
    ) {
        // This tests statusCode only. The body's own code is not inspected.
        if(statusCode == 200 && response != null){
            onScuccess?.invoke(response)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }

}
