package com.ixvavel.sixninexiu.view.collecttiger

import android.text.TextUtils
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.NewYearCatClassifyUserBean
import com.ixvavel.sixninexiu.common.util.ToastUtils
import org.json.JSONObject

/**
 * The send (or ask) request of NYCatFriendSendDialog. On code 200 the answer's data gives
 * uni_key, cover_url and miao_name, kept on the dialog for the chat message, and the friend's
 * profile is fetched to send it; otherwise the server's message, or "获取失败", is shown.
 */
class SendJiMiaoCallback(
    private val dialog: NYCatFriendSendDialog,
    private val item: NewYearCatClassifyUserBean
) : JsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, rawJsonResponse: String?, message: String?, data: BaseResultInfo?) {
        if (rawJsonResponse == null) return
        try {
            val json = JSONObject(rawJsonResponse)
            if (json.optInt("code") == 200) {
                val miao = json.getJSONObject("data")
                dialog.uni_key = miao.optString("uni_key")
                dialog.cover_url = miao.optString("cover_url")
                dialog.mTitle = miao.optString("miao_name")
                dialog.getSendInfo(item)
            } else {
                val msg = json.optString("message")
                ToastUtils.show(if (!TextUtils.isEmpty(msg)) msg else "获取失败")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show("获取失败")
        }
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
        if (!TextUtils.isEmpty(responseString)) {
            ToastUtils.show(responseString)
        }
    }
}
