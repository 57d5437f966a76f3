/*
 * Reports the recommend request through one optional function typed Any?. It passes the data
 * object on success and null in every other case.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.HomeRecommendBean
import app.net2.JsonResponseHandler

class HomeRecommendCallback(
    val onRequestScuccessAndFail:((Any?) -> Unit)? = null
): JsonResponseHandler<HomeRecommendBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: HomeRecommendBean?
    ) {
        // Null is passed for a missing response, a body code other than 200 or null data, and also
        // from onFailure. The caller gets one signal for all failures.
        if(response != null && response.code == 200 && response.data != null){
            onRequestScuccessAndFail?.invoke(response.data)
        }else{
            onRequestScuccessAndFail?.invoke(null)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onRequestScuccessAndFail?.invoke(null)
    }
}
