/*
 * Delivers gift banner data or a failure, each tagged with the requestCode given at construction,
 * so shared callbacks can match replies to requests.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.GiftBannerInfoBase

import app.net2.JsonResponseHandler

class GiftBannerIndexCallback(
    private val successCallback: ((Any?, Int) -> Unit)?,
    private val requestCode: Int,
    private val failureCallback: ((Int) -> Unit)?
) : JsonResponseHandler<GiftBannerInfoBase>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: GiftBannerInfoBase?
    ) {
        // Null data counts as failure even with status 200, so the success callback never receives
        // null.
        if (statusCode == 200 && result?.data != null) {
            successCallback?.invoke(result.data, requestCode)
        } else {
            failureCallback?.invoke(requestCode)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(requestCode)
    }
}
