/*
 * On every success call, forwards the parsed FoolFestivalTimeBaseBean and the raw text to the
 * optional lambda, even when the status isn't 200 or the bean is null. Transport failures produce
 * no call.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.FoolFestivalTimeBaseBean

class FoolFestivalTimeCallback(private val successCallback: ((FoolFestivalTimeBaseBean?, String?) -> Unit)?) : JsonResponseHandler<FoolFestivalTimeBaseBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: FoolFestivalTimeBaseBean?
    ) {
        successCallback?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
