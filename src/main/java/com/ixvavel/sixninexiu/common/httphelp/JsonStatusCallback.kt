/*
 * Extracts data.status from the raw JSON text rather than from the parsed bean and hands it to the
 * caller.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.net2.JsonResponseHandler
import org.json.JSONObject

/**
 * 回传返回数据中 data.status 的值
 */
class JsonStatusCallback(
    private val callback: ((Int?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(status: Int, response: String?, message: String?, bean: BaseResultInfo?) {
        if (status == 200) {
            try {
                // A missing data object gives null and a missing status key gives 0 through
                // optInt. Any exception is caught and dropped, including one thrown by the
                // callback itself.
                val data = JSONObject(response).optJSONObject("data")
                callback?.invoke(data?.optInt("status"))
            } catch (e: Exception) {
            }
        }
    }
    override fun onFailure(status: Int, error: String?) {
    }
}
