/*
 * Accepts a BaseResultInfo reply and ignores both success and failure, so a request sent with it
 * has no follow-up.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.net2.JsonResponseHandler

class NoOpBaseResultCallbackA : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
    }
    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
