/*
 * Only logs the result of a request parsed as SearchContentResultBean, under the tag
 * YearGameHelper. It writes a fixed line for HTTP 200 with a body, the server message for other
 * statuses, and the error text on failure. Nothing is passed back to a caller.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import app.util.Logger
import com.ixvavel.sixninexiu.bean.SearchContentResultBean

class VoiceGiftSettingCallback : JsonResponseHandler<SearchContentResultBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: SearchContentResultBean?
    ) {
        try {
            if (statusCode == 200 && response != null) {
                Logger.logPrint("YearGameHelper", "setVoiceGift = 200")
            } else {
                Logger.logPrint("YearGameHelper", message)
            }
        } catch (e: Exception) {
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        Logger.logPrint("YearGameHelper", errorMsg)
    }
}
