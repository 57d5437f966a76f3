/*
 * Response handler for a BaseResultInfo request whose success and failure callbacks both do
 * nothing, so the reply is discarded.
 */
package com.ixvavel.sixninexiu.game

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

class ExitGameResponseHandler : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
