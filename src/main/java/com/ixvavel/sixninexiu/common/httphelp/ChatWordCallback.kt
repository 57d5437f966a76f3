/*
 * Takes the chat_word string from the reply's data object and passes it to the optional success
 * lambda. Transport failures, and success calls whose status isn't 200, pass a message to the
 * optional failure lambda instead.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import org.json.JSONObject

class ChatWordCallback(private val successCallback: ((String?) -> Unit)?, private val failureCallback: ((String?) -> Unit)?) : JsonResponseHandler<BaseResultInfo>() {
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(errorMsg)
    }

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        if (statusCode == 200) {
            // The raw responseString is parsed again instead of using the typed response. Text
            // that isn't a JSON object makes JSONObject throw JSONException, and this method
            // doesn't catch it.
            val obj = JSONObject(responseString)
            val dataObj = obj.optJSONObject("data")
            successCallback?.invoke(dataObj?.optString("chat_word"))
        } else {
            failureCallback?.invoke(message)
        }
    }
}
