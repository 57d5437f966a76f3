/*
 * Echoes a caller-supplied requestCode through either callback, letting one pair of listeners tell
 * apart several gift banner requests.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.GiftBannerInfoBase

import app.net2.JsonResponseHandler

class GiftBannerDataCallback(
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
        // Status 200 with non-null data goes to success; a 200 with null data, or any other
        // status, is reported as a failure.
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
