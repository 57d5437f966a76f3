/*
 * Delivers a complete TotalWatchTaskResultBean to an optional listener only for status 200 with a
 * non-null result, so the listener never gets null; other outcomes are discarded.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.TotalWatchTaskResultBean

import app.net2.JsonResponseHandler

class TotalWatchTaskCallback(
    private val callback: ((TotalWatchTaskResultBean) -> Unit)?
) : JsonResponseHandler<TotalWatchTaskResultBean>() {
    
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: TotalWatchTaskResultBean?
    ) {
        if (statusCode == 200 && result != null) {
            callback?.invoke(result)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Empty failure handling
    }
}
