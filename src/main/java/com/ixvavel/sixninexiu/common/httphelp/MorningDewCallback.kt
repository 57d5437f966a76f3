/*
 * Calls the required success lambda with the whole MorningDewInfo, not just its data field, when
 * the status is 200 and data is present. All other outcomes are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.MorningDewInfo

class MorningDewCallback(private val successCallback: (MorningDewInfo?) -> Unit) : JsonResponseHandler<MorningDewInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: MorningDewInfo?
    ) {
        if (statusCode == 200 && response != null && response.data != null) {
            successCallback.invoke(response)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {

    }
}
