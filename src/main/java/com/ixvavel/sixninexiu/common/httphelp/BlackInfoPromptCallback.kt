/*
 * Shares the same logic as the dialog and fallback handlers. Status 40003 shows showBanDialog from
 * CommonBlackInfo parsed out of the raw body, and returns early. Other replies toast the message
 * and forward code-200 results.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.content.Context

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.CommonBlackInfo
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager

import app.net2.JsonResponseHandler
import app.util.GsonUtils
import app.util.ToastUtils3

class BlackInfoPromptCallback(
    private val context: Context,
    private val callback: ((BaseResultInfo?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        if (statusCode == 40003) {
            // Data parsed as null, or a failed parse, skips the dialog but still returns, so the
            // callback stays silent.
            GsonUtils.fromJson2(responseString, CommonBlackInfo::class.java)?.data?.let {
                NewPkDialogManager.getInstanceLazy().showBanDialog(context, it)
            }
            return
        }
        message?.let { ToastUtils3.show(it) }
        if (response?.code == 200) callback?.invoke(response)
    }

    /**
     * A failed request gives null, which callers must handle next to the non-null code-200 result.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(null)
    }
}
