/*
 * Passes the data of a NewPkRecommendList reply to the callback only when its code is 200.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.NewPkRecommendList

import app.net2.JsonResponseHandler

class NewPkRecommendListSilentCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<NewPkRecommendList>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: NewPkRecommendList?) {
        // Non-200 codes, null bodies and failures invoke nothing, so callers see no difference
        // between them.
        if (response != null && response.code == 200) {
            callback?.invoke(response.data)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
