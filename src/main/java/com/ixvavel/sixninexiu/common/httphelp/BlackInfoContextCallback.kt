/*
 * Handles a BaseResultInfo reply that may instead carry black-list data. Status 40003 is reparsed
 * from the raw text with GsonUtils into CommonBlackInfo and shown through NewPkDialogManager's ban
 * dialog using the given context. Otherwise the message is toasted and the whole response is
 * passed on when its code is 200; failed requests pass null.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.content.Context

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.CommonBlackInfo
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager

import app.net2.JsonResponseHandler
import app.util.GsonUtils
import app.util.ToastUtils3

class BlackInfoContextCallback(
    private val context: Context,
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(null)
    }

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        // 40003: the response carries black-list info, shown in a dialog instead
        if (statusCode == 40003) {
            val blackInfo = GsonUtils.fromJson2(responseString, CommonBlackInfo::class.java)
            val data = blackInfo?.data
            if (data != null) {
                // A parse that yields no data skips the dialog without any other feedback.
                NewPkDialogManager.getInstanceLazy().showBanDialog(context, data)
            }
            // Returning here skips both toast and callback, so a 40003 reply never reaches the
            // caller.
            return
        }

        message?.let { ToastUtils3.showToast(it) }
        if (response != null && response.code == 200) {
            callback?.invoke(response)
        }
    }
}
