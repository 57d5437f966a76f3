/*
 * Extracts the image and jump-URL strings from the data object. On a non-200 status or a transport
 * failure it falls back to a pair of empty strings.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.text.TextUtils

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

import org.json.JSONObject

/**
 * 图片跳转回调：
 * 200 + data.img & data.jumpUrl → 回调 (img, jumpUrl)；非 200 或失败 → 回调 ("", "")。
 */
class ImageJumpCallback(
    private val callback: ((img: String, jumpUrl: String) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        if (statusCode == 200) {
            // An empty body at 200 returns without calling back, and so does a missing data
            // object, so the caller may get no answer.
            if (TextUtils.isEmpty(responseString)) return
            val data = JSONObject(responseString).optJSONObject("data")
            if (data != null) {
                // optString returns an empty string for absent keys, so either value may be empty
                // even on success.
                val img = data.optString("img")
                val jumpUrl = data.optString("jumpUrl")
                callback?.invoke(img, jumpUrl)
            }
        } else {
            callback?.invoke("", "")
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke("", "")
    }
}
