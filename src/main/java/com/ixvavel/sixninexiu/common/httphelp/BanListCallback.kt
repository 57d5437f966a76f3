/*
 * Handles the ban-list response. On status 200 it passes the nested list to the callback and logs
 * the raw body; on any other status it shows the server message as a toast.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BanList

import app.net2.JsonResponseHandler
import app.util.Logger
import app.util.ToastUtils3

/**
 * 禁用列表回调：200 → 回传 data（List，可空）；非 200 → ToastUtils3.showMessage(message)，不回调。
 *
 * @param callback 成功时的回调（banList 可空）
 */
class BanListCallback(
    private val callback: ((List<*>?) -> Unit)?
) : JsonResponseHandler<BanList>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BanList?) {
        if (statusCode == 200) {
            // A null raw body skips both the callback and the log, so the caller hears nothing.
            if (null != responseString) {
                // If either nesting level is null, the callback receives null.
                val banList = response?.data?.data
                callback?.invoke(banList)
                Logger.logPrint("BannedListDialog", "responseString:$responseString")
            }
        } else {
            ToastUtils3.showMessage(message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit
}
