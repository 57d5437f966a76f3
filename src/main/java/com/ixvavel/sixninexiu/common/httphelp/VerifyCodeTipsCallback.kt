package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.VerifyCodeTips
import com.ixvavel.sixninexiu.bean.VerifyCodeTipsResult

/** Hands the code help of a successful answer to the caller; without data or on failure nothing is reported. */
class VerifyCodeTipsCallback(
    private val callback: ((VerifyCodeTips) -> Unit)?
) : JsonResponseHandler<VerifyCodeTipsResult>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: VerifyCodeTipsResult?) {
        response?.data?.let { callback?.invoke(it) }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
