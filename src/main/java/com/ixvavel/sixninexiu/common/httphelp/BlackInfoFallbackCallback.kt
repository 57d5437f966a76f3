/*
 * Takes the same path as BlackInfoDialogCallback. Status 40003 is reparsed into CommonBlackInfo
 * data for showBanDialog. Other statuses toast any message and forward the BaseResultInfo only
 * when its code is 200.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.content.Context

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.CommonBlackInfo
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager

import app.net2.JsonResponseHandler
import app.util.GsonUtils
import app.util.ToastUtils3

class BlackInfoFallbackCallback(
    private val context: Context,
    private val callback: ((BaseResultInfo?) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        if (statusCode == 40003) {
            // The dialog data comes from responseString, not from response, so a body that doesn't
            // fit CommonBlackInfo just shows no dialog.
            GsonUtils.fromJson2(responseString, CommonBlackInfo::class.java)?.data?.let {
                NewPkDialogManager.getInstanceLazy().showBanDialog(context, it)
            }
            return
        }
        message?.let { ToastUtils3.show(it) }
        if (response?.code == 200) callback?.invoke(response)
    }

    /**
     * A failed request gives the callback null. A success whose code isn't 200 never calls it, so
     * callers see only a 200 result or null.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(null)
    }
}
