/*
 * Parses the raw text of a 200 response and passes its "data" member as a string, ignoring the
 * typed BaseResultInfo; other statuses and failures never reach the callback.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

import org.json.JSONObject

class JsonDataStringCallback2(
    private val callback: ((String?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: BaseResultInfo?
    ) {
        if (statusCode == 200) {
            val jsonObject = JSONObject(responseString)
            if (jsonObject.optString("data") != null) {
                // optString converts non-string values to text, so {"data":5} arrives as "5".
                callback?.invoke(jsonObject.optString("data"))
            }
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Do nothing on failure
    }
}
