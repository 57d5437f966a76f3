/*
 * After a gift-send request, calls the optional lambda when the status is 200, then always shows a
 * toast. Transport failures are ignored, with no toast and no call.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.text.TextUtils
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.util.ToastUtils3

class GiftSendCallback(private val successCallback: (() -> Unit)?) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        // This check doesn't return, so the toast below still runs after the lambda on every
        // success call.
        if (statusCode == 200) {
            successCallback?.invoke()
        }
        // If the message is null or empty, the fixed fallback text is shown, even when the status
        // was 200.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils3.show(message)
        } else {
            ToastUtils3.show("送礼失败")
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
