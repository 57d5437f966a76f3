/*
 * Forwards a VideoDownResult response, possibly null and unchecked for status, with its raw text
 * to the success callback, and sends a failure's status code and error message to the failure
 * callback.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.VideoDownResult

import app.net2.JsonResponseHandler

class VideoDownCallback(
    private val successCallback: ((VideoDownResult?, String?) -> Unit)?,
    private val failureCallback: ((Int, String?) -> Unit)?
) : JsonResponseHandler<VideoDownResult>() {
    
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: VideoDownResult?
    ) {
        successCallback?.invoke(result, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(statusCode, errorMsg)
    }
}
