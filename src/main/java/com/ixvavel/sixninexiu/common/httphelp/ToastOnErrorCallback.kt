/*
 * Runs an optional function on HTTP 200 and toasts the server message for other statuses that
 * reach onSuccess. Transport failures are silent.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.net2.JsonResponseHandler
import app.util.Logger
import app.util.ToastUtils3 as ToastUtil3

class ToastOnErrorCallback(
    val onsuccess:(()->Unit)?
): JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        if(statusCode == 200){
            // A null responseString at status 200 skips both the function and the log line.
            responseString?.let {
                onsuccess?.invoke()
                // The function runs before the raw text is logged under the BannedListDialog tag.
                Logger.logPrint("BannedListDialog","responseString:${it}")
            }
        }else{
            ToastUtil3.showMessage(message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
