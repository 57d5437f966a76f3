/*
 * Unwraps a NewPkRecommendList reply and hands its data to the callback, or null when the code is
 * not 200, the body is null or the request fails.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.NewPkRecommendList

import app.net2.JsonResponseHandler

class NewPkRecommendListCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<NewPkRecommendList>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: NewPkRecommendList?) {
        if (response != null && response.code == 200) {
            callback?.invoke(response.data)
        } else {
            callback?.invoke(null)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(null)
    }
}
