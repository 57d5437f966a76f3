/*
 * Gives toast feedback on the application context after a BaseResultInfo request, so no Activity
 * is needed. HTTP 200 shows a fixed confirmation text, and any other status shows the server
 * message.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.core.AppGlobals
import app.net2.JsonResponseHandler
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.bean.BaseResultInfo

class LiveOpenNoticeCallback : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String,
        message: String,
        response: BaseResultInfo?
    ) {
        if (statusCode == 200) {
            ToastUtils3.showMessageWithContext(AppGlobals.appContext, "已关闭开播提醒")
        } else {
            ToastUtils3.showMessageWithContext(AppGlobals.appContext, message)
        }
    }

    /**
     * Failures show nothing.
     */
    override fun onFailure(statusCode: Int, errorMsg: String) {}
}
