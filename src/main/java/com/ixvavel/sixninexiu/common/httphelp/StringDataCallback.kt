package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import org.json.JSONObject

class StringDataCallback(private val callback: ((String) -> Unit)?) : JsonResponseHandler<BaseResultInfo>() {
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke("")
    }

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        if(statusCode == 200) {
            // optString returns an empty string when data is absent, so callers cannot tell that
            // case apart from a failure.
            val data = JSONObject(responseString).optString("data")
            callback?.invoke(data)
        } else {
            callback?.invoke("")
        }
    }

}
