package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.AnchorImgInfo

class AnchorImgCallback(
    private val callback: ((Int, AnchorImgInfo?, String?, String?) -> Unit)?
) : JsonResponseHandler<AnchorImgInfo>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: AnchorImgInfo?
    ) {
      // Status, bean, message and raw body are forwarded unchecked, so validity is the caller's
      // decision. Failures never call back.
      callback?.invoke(statusCode, response, message, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
