/*
 * Ignores every success and failure reply for a BaseResultInfo request, and the caller gets no
 * result, toast or log.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.net2.JsonResponseHandler

class NoOpBaseResultCallbackB : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
    }
    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
