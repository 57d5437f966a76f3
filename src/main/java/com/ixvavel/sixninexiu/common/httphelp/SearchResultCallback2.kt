/*
 * Passes response?.data to the optional lambda when the status is 200, even if the response or its
 * data is null. Non-200 success calls and transport failures are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.SearchResultBean

class SearchResultCallback2(private val successCallback: ((Any?) -> Unit)?) : JsonResponseHandler<SearchResultBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: SearchResultBean?
    ) {
        if (statusCode == 200) {
            successCallback?.invoke(response?.data)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
