/*
 * Passes the data of a RankStatusResultBean to an optional callback as an untyped value, only for
 * status 200 with a non-null result and data; all other outcomes are silently dropped.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.RankStatusResultBean

import app.net2.JsonResponseHandler

class RankStatusCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<RankStatusResultBean>() {
    
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: RankStatusResultBean?
    ) {
        if (statusCode == 200 && result != null && result.data != null) {
            callback?.invoke(result.data)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Empty failure handling
    }
}
