/*
 * Discards the reply to the one-click gift message in both outcomes, so sendOneClickGiftMsg gives
 * its caller no result or error.
 */
package com.ixvavel.sixninexiu.common

import com.ixvavel.sixninexiu.bean.GiftPictorialEnterBaseData
import app.net2.JsonResponseHandler

class SendMsgCallback : JsonResponseHandler<GiftPictorialEnterBaseData>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftPictorialEnterBaseData?) {}

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
