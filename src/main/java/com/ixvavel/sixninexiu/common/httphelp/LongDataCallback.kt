/*
 * Extracts the numeric "data" member of a response as a Long and reports -1 for a failure, a
 * non-200 status, empty response text or unparsable JSON, so each outcome invokes the callback
 * once.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.text.TextUtils

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

import org.json.JSONObject

class LongDataCallback(
    private val callback: ((Long) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(-1L)
    }

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        result: BaseResultInfo?
    ) {
        try {
            if (statusCode == 200 && !TextUtils.isEmpty(responseString)) {
                val jsonObject = JSONObject(responseString)
                // optLong gives 0 when "data" is missing, so {"code":200} yields 0 rather than -1.
                val data = jsonObject.optLong("data")
                callback?.invoke(data)
            } else {
                callback?.invoke(-1L)
            }
        } catch (e: Exception) {
            callback?.invoke(-1L)
        }
    }
}
