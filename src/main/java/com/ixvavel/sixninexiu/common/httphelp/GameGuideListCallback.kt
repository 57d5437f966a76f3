/*
 * Hands a whole GameGuideListResultBean to an optional listener when the status is 200 and the
 * result is non-null; the listener is not told about other statuses or failures.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.GameGuideListResultBean

import app.net2.JsonResponseHandler

class GameGuideListCallback(
    private val callback: ((GameGuideListResultBean) -> Unit)?
) : JsonResponseHandler<GameGuideListResultBean>() {
    
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: GameGuideListResultBean?
    ) {
        if (statusCode == 200 && result != null) {
            callback?.invoke(result)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Empty failure handling
    }
}
