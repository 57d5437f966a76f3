/*
 * Hands the summer PK payload, untyped, to one callback, but only when the body code is 200 and
 * data is present.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseSummerPkData

import app.net2.JsonResponseHandler

/**
 * 夏日 PK 数据回调：code==200 且 data 非空才回调 data。
 */
class SummerPkDataCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<BaseSummerPkData>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseSummerPkData?) {
        // Uses the body's code, not statusCode. Other codes and transport failures are silent.
        if (response != null && response.code == 200 && response.data != null) {
            callback?.invoke(response.data)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit
}
