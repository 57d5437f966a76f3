/*
 * Runs the caller's hook when the body's code is 200 and shows any non-empty server message either
 * way.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.net2.JsonResponseHandler
import app.util.ToastUtils3

/**
 * 成功时回调，并提示返回的信息
 */
class ResultToastCallback(private val callback: (() -> Unit)?) : JsonResponseHandler<BaseResultInfo>() {
    /**
     * Success is judged by bean.code, not by the HTTP status. The toast comes after the hook, so a
     * reply with a non-200 code and a message still shows that message.
     */
    override fun onSuccess(status: Int, response: String?, message: String?, bean: BaseResultInfo?) {
        if (bean != null && bean.code == 200) {
            callback?.invoke()
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils3.showMessage(message)
        }
    }
    override fun onFailure(status: Int, error: String?) {
    }
}
