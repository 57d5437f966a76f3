package com.ixvavel.sixninexiu.fragment.tencentim

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

/**
 * Response handler whose success and failure callbacks both do nothing with the result.
 */
class ChatResultCallback : JsonResponseHandler<BaseResultInfo>() {

    override fun onFailure(statusCode: Int, errorMsg: String) {

    }

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {

    }
}
