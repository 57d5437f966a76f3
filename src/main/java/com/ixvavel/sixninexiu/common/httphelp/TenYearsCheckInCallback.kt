/*
 * Passes the check-in result's data, typed as Any, to one callback when the HTTP status is 200 and
 * data is present.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.TenYearsCheckInResultBean

import app.net2.JsonResponseHandler

/**
 * 十年签到回调：200 且 data 非空时回调 data。
 */
class TenYearsCheckInCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<TenYearsCheckInResultBean>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: TenYearsCheckInResultBean?) {
        // Unlike SummerPkDataCallback, this checks the HTTP status rather than a code inside the
        // body.
        if (statusCode == 200 && response != null && response.data != null) {
            callback?.invoke(response.data)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit
}
