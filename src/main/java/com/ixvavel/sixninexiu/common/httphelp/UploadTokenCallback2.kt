/*
 * Turns the upload-token response into a single nullable token for the caller. It shows the server
 * message when the token is missing and logs the raw body.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.annotation.SuppressLint

import com.ixvavel.sixninexiu.bean.BaseUpLoadToken
import com.ixvavel.sixninexiu.bean.UploadToken

import app.net2.JsonResponseHandler
import app.util.Logger
import app.util.ToastUtils3

/**
 * 上传 Token 回调。
 */
class UploadTokenCallback2(
    private val callback: (UploadToken?) -> Unit
) : JsonResponseHandler<BaseUpLoadToken>() {

    @SuppressLint("LongLogTag")
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseUpLoadToken?) {
        // Requires both status 200 and non-null data; otherwise the caller gets null. Either way
        // onSuccess calls back exactly once.
        if (statusCode == 200 && response?.data != null) {
            callback(response.data)
        } else {
            ToastUtils3.showMessage(message)
            callback(null)
        }
        Logger.logPrint("UpLoadVideoManager", "getUpLoadToken responseString$responseString")
    }

    @SuppressLint("LongLogTag")
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // A transport failure is only logged, and the callback is not invoked.
        Logger.logPrint("UpLoadVideoManager", "getUpLoadToken onFailure:$errorMsg")
    }
}
