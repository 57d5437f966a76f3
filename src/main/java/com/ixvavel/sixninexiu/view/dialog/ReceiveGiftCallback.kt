package com.ixvavel.sixninexiu.view.dialog

import android.text.TextUtils
import app.net2.JsonResponseHandler
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.bean.BaseResultInfo

/**
 * Answer to the "receive" tap of [NewcomerRewardDialog]: the server's message is shown, and a
 * granted reward (code 200) closes the dialog; otherwise it stays open for another try.
 */
class ReceiveGiftCallback(private val dialog: NewcomerRewardDialog) : JsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: BaseResultInfo?) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils3.show(message)
        }
        if (statusCode == 200 && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
        if (!TextUtils.isEmpty(responseString)) {
            ToastUtils3.show(responseString)
        }
    }
}
