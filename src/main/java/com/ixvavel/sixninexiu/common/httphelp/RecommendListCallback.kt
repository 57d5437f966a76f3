/*
 * Reduces a NewPkRecommendList reply to its data or null, so the callback runs exactly once per
 * request on every path.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.NewPkRecommendList

import app.net2.JsonResponseHandler

class RecommendListCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<NewPkRecommendList>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: NewPkRecommendList?
    ) {
        // A code-200 reply still gives null when its data field is null, so null does not prove
        // failure.
        if (response?.code == 200) {
            callback?.invoke(response.data)
        } else {
            callback?.invoke(null)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(null)
    }
}
