/*
 * A JSON response handler for BaseResultInfo that does nothing on success or failure, so no caller
 * code runs.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.net2.JsonResponseHandler

class EmptyBaseResultCallback:JsonResponseHandler<BaseResultInfo>() {

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
    }
}
