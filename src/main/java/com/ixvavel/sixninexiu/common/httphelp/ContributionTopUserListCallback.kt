/*
 * Passes the outcome of a ContributionTopUserListBean request straight to two optional lambdas.
 * onSuccess hands over the parsed bean and the raw body, and onFailure hands over the status code
 * and the error text.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.ContributionTopUserListBean

class ContributionTopUserListCallback(
    private val successCallback: ((
        response: ContributionTopUserListBean?,
        responseString: String?
    ) -> Unit)?,
    private val failureCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?
) : JsonResponseHandler<ContributionTopUserListBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: ContributionTopUserListBean?
    ) {
        // No status check happens here, so a non-200 success still reaches successCallback.
        successCallback?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(statusCode, errorMsg)
    }
}
