/*
 * Routes a BaseResultInfo reply: status 40003 opens showBanDialog from the reparsed
 * CommonBlackInfo data. Otherwise the message is toasted only when showFlag is true, and the
 * callback receives results with code 200.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.content.Context

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.CommonBlackInfo
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager

import app.net2.JsonResponseHandler
import app.util.GsonUtils
import app.util.ToastUtils3

class BlackInfoFlagCallback(
    private val context: Context,
    private val showFlag: Boolean?,
    private val callback: ((BaseResultInfo?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        if (statusCode == 40003) {
            GsonUtils.fromJson2(responseString, CommonBlackInfo::class.java)?.data?.let {
                NewPkDialogManager.getInstanceLazy().showBanDialog(context, it)
            }
            return
        }
        // showFlag is nullable, so both null and false leave the message unshown.
        if (showFlag == true) message?.let { ToastUtils3.show(it) }
        if (response?.code == 200) callback?.invoke(response)
    }

    /**
     * Failures are dropped. The callback never gets null here, unlike the dialog, fallback and
     * prompt handlers that take the same arguments.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
