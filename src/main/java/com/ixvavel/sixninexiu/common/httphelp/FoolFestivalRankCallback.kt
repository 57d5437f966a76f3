/*
 * Passes the parsed FoolFestivalRankBaseBean and the raw response text straight to an optional
 * callback with no status check, so the caller must handle a null result; failures are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.FoolFestivalRankBaseBean

import app.net2.JsonResponseHandler

/**
 * 愚人节
 */
class FoolFestivalRankCallback(
    private val successCallback: ((FoolFestivalRankBaseBean?, String?) -> Unit)?
) : JsonResponseHandler<FoolFestivalRankBaseBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: FoolFestivalRankBaseBean?
    ) {
        successCallback?.invoke(result, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Do nothing on failure
    }
}
