/*
 * Delivers the opened-gift result on success and otherwise shows the server message as a long
 * toast.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.DoubleFestivalOpenGIftResult
import com.ixvavel.sixninexiu.bean.DoubleFestivalOpenGift
import app.net2.JsonResponseHandler
import app.util.ToastUtils2

class DoubleFestivalOpenGiftCallback(
    private val callback: ((DoubleFestivalOpenGift?) -> Unit)?,
    private val errorCallback: ((Int) -> Unit)?
) : JsonResponseHandler<DoubleFestivalOpenGIftResult>() {
    /**
     * A 200 with null data also takes the toast branch. Only status 4000 also reaches
     * errorCallback, which gets that status, so other error codes produce just the toast.
     */
    override fun onSuccess(status: Int, response: String?, message: String?, bean: DoubleFestivalOpenGIftResult?) {
        if (status == 200 && bean != null && bean.data != null) {
            callback?.invoke(bean.data)
        } else {
            ToastUtils2.showLong(message)
            if (status == 4000) {
                errorCallback?.invoke(status)
            }
        }
    }
    override fun onFailure(status: Int, error: String?) {
    }
}
