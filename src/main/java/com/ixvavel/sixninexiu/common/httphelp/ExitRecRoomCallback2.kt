/*
 * Ignores every outcome of an ExitRecRoomBean request: both success and failure are empty, so the
 * request's result never reaches a caller.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.ExitRecRoomBean

import app.net2.JsonResponseHandler

class ExitRecRoomCallback2 : JsonResponseHandler<ExitRecRoomBean>() {
    
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: ExitRecRoomBean?
    ) {
        // Do nothing on success
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Do nothing on failure
    }
}
