/*
 * A response handler for a BaseResultInfo request whose success and failure callbacks both ignore
 * the outcome.
 */
package com.ixvavel.sixninexiu.game.shark

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

class SharkGameFragmentExitGameHandler : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {

    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {

    }
}
