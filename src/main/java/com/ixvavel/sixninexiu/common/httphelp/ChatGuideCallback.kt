/*
 * Forwards the data of a ChatGuideResultBean response to an optional listener; any non-200 status,
 * null result or failure leaves the listener uncalled.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.ChatGuideBean
import com.ixvavel.sixninexiu.bean.ChatGuideResultBean

import app.net2.JsonResponseHandler

class ChatGuideCallback(
    private val callback: ((ChatGuideBean) -> Unit)?
) : JsonResponseHandler<ChatGuideResultBean>() {
    
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: ChatGuideResultBean?
    ) {
        if (statusCode == 200 && result != null) {
            // A 200 response whose data field is null is also dropped, so the listener only ever
            // sees a non-null ChatGuideBean.
            result.data?.let { data ->
                callback?.invoke(data)
            }
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Empty failure handling
    }
}
