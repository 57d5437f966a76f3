package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

/**
 * Use this where the response does not matter, since both success and failure are ignored.
 */
class EmptyBaseResultCallback3 : JsonResponseHandler<BaseResultInfo>() {
    
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: BaseResultInfo?
    ) {
        // Empty implementation - do nothing on success
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Empty implementation - do nothing on failure
    }
}
