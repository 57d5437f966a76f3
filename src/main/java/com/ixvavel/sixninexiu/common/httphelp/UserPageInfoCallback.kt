/*
 * Passes the parsed UserPageInfoBean, possibly null, and the raw response text to an optional
 * callback without checking the status code; failures are not reported to anyone.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.UserPageInfoBean

import app.net2.JsonResponseHandler

class UserPageInfoCallback(
    private val successCallback: ((UserPageInfoBean?, String?) -> Unit)?
) : JsonResponseHandler<UserPageInfoBean>() {
    
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: UserPageInfoBean?
    ) {
        successCallback?.invoke(result, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Do nothing on failure
    }
}
