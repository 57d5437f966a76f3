/*
 * Handles a BaseResultInfo request whose result is not needed. onSuccess and onFailure both do
 * nothing, so every outcome is discarded.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

class EmptyBaseResultCallback2 : JsonResponseHandler<BaseResultInfo>() {
    override fun onFailure(statusCode: Int, errorMsg: String?) {}
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
    }
}
