/*
 * Passes recommended anchor data to an optional function only when the parsed body is present, its
 * code is 200 and its data is non-null. Failures produce no call.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.RecommendAnchorBean
import app.net2.JsonResponseHandler

class RecommendAnchorCallback(
    val onScuccess: ((data: com.ixvavel.sixninexiu.bean.RecommendAnchor?) -> Unit)? = null
): JsonResponseHandler<RecommendAnchorBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: RecommendAnchorBean?
    ) {
        // statusCode is not consulted, only the body's code.
        if(response != null && response.code == 200 && response.data != null){
            onScuccess?.invoke(response.data)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {

    }
}
