/*
 * When a read-state request returns body code 200, calls the caller's lambda and then asks the
 * unread-count manager to fetch the latest system push message.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager

import app.net2.JsonResponseHandler

/**
 * 已读刷新回调：code==200 时回调，并让 UnreadMsgCountManager 拉取最新系统推送消息。
 */
class UnreadRefreshCallback(
    private val callback: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        if (response != null && response.code == 200) {
            // The callback runs before the fetch starts. Other codes and failures trigger neither.
            callback?.invoke()
            UnreadMsgCountManager.getLazyInstance().fetchLastSystemPushMessage()
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit
}
