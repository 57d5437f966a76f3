/*
 * Handles a BaseResultInfo reply in one of two ways. Status 40003 opens NewPkDialogManager's
 * showBanDialog and nothing else runs. Any other status shows the server message as a toast, then
 * passes the result on only when its code is 200.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.content.Context

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.CommonBlackInfo
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager

import app.net2.JsonResponseHandler
import app.util.GsonUtils
import app.util.ToastUtils3

class BlackInfoDialogCallback(
    private val context: Context,
    private val callback: ((BaseResultInfo?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        if (statusCode == 40003) {
            // The raw body is parsed again as CommonBlackInfo because response is typed
            // BaseResultInfo. If parsing fails or data is null, no dialog appears.
            GsonUtils.fromJson2(responseString, CommonBlackInfo::class.java)?.data?.let {
                NewPkDialogManager.getInstanceLazy().showBanDialog(context, it)
            }
            // This return also skips the toast and the callback for status 40003.
            return
        }
        message?.let { ToastUtils3.show(it) }
        if (response?.code == 200) callback?.invoke(response)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(null)
    }
}
