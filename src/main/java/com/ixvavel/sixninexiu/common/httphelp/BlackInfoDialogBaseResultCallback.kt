/*
 * Handles a BaseResultInfo reply with separate success and failure callbacks. Status 40003 is
 * reparsed from the raw response text into CommonBlackInfo and, when its data is present, shown as
 * a ban dialog through NewPkDialogManager.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.content.Context

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.CommonBlackInfo
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager

import app.net2.JsonResponseHandler
import app.util.GsonUtils
import app.util.ToastUtils3

class BlackInfoDialogBaseResultCallback(
    private val context: Context,
    private val successCallback: (() -> Unit)?,
    private val failureCallback: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke()
    }

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        // 40003: the response carries black-list info, shown in a dialog instead
        if (statusCode == 40003) {
            val blackInfo = GsonUtils.fromJson2(responseString, CommonBlackInfo::class.java)
            val data = blackInfo?.data
            if (data != null) {
                NewPkDialogManager.getInstanceLazy().showBanDialog(context, data)
            }
            // Neither callback runs on the 40003 path, so a caller waiting on one of them gets no
            // signal.
            return
        }

        message?.let { ToastUtils3.showToast(it) }
        // Any other outcome, including a null body or a non-200 code, runs failureCallback after
        // the toast.
        if (response != null && response.code == 200) {
            successCallback?.invoke()
        } else {
            failureCallback?.invoke()
        }
    }
}
