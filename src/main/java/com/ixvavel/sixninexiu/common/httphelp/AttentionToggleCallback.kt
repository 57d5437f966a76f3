/*
 * Handles the server reply to a follow or unfollow request and turns its status into a toast and
 * an app-wide event. isAttention is the state before the request, so true means the call was an
 * unfollow and false means a follow.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.content.Context
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.event.EventManager
import app.net2.JsonResponseHandler
import app.util.Logger
import app.util.ToastUtils3

class AttentionToggleCallback(
    private val onDone: (() -> Unit)?,
    private val isAttention: Boolean,
    private val context: Context
) : JsonResponseHandler<BaseResultInfo>() {

    /**
     * On 200 the onDone hook runs first, then the matching event is sent and a toast is shown.
     * Statuses 4404 and 4405 get fixed block-list messages, and any other status shows the server
     * message as given, which may be null.
     */
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        if (statusCode == 200) {
            onDone?.invoke()
            if (isAttention) {
                EventManager.getInstance().sendActionWithType("action_attention_cancel", 1048581, null)
                Logger.logPrint("attention", "取消订阅接口=1：is_attention=$isAttention")
                ToastUtils3.showToast(context, "已取消关注")
            } else {
                EventManager.getInstance().sendActionWithType("action_attention_success", 1048581, null)
                Logger.logPrint("attention", "取消订阅接口=0：is_attention=$isAttention")
                ToastUtils3.showToast(context, "关注成功")
            }
        } else if (statusCode == 4404) {
            ToastUtils3.showToast(context, "用户在您的黑名单列表，无法关注")
        } else if (statusCode == 4405) {
            ToastUtils3.showToast(context, "您被拉黑了，无法关注")
        } else {
            ToastUtils3.showToast(context, message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
    }
}
