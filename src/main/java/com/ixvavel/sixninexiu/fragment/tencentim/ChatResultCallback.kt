package com.ixvavel.sixninexiu.fragment.tencentim

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

/**
 * Response handler whose success and failure callbacks both do nothing with the result.
 */
open class ChatResultCallback : JsonResponseHandler<BaseResultInfo>() {

    override fun onFailure(statusCode: Int, errorMsg: String) {
        error(statusCode.toString(), errorMsg)
    }

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        success()
    }

    /** Called on success; does nothing unless a caller overrides it. */
    open fun success() {
    }

    /** Called on failure with the status code as text and the error message. */
    open fun error(code: String, msg: String) {
    }
}
