/*
 * Checks the one-click send data reply and either passes its item list on or reports failure. On
 * failure it shows the server message as a long toast when the reply carries one.
 */
package com.ixvavel.sixninexiu.common

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.GiftPictorialSendData
import com.ixvavel.sixninexiu.bean.GiftPictorialSendItem
import app.net2.JsonResponseHandler
import app.util.ToastUtils2

class SendDataCallback(
    private val onSuccessFn: (List<GiftPictorialSendItem>) -> Unit,
    private val onFailFn: (()->Unit)?
) : JsonResponseHandler<GiftPictorialSendData>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftPictorialSendData?) {
        // An empty list fails just like a missing one, so onSuccessFn always receives at least one
        // item.
        if (statusCode == 200 && response != null && response.data != null && !response.data.isEmpty()) {
            onSuccessFn(response.data)
            return
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils2.showLong(message)
        }
        onFailFn?.invoke()
    }

    /**
     * Transport failures show no toast, and errorMsg is dropped.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onFailFn?.invoke()
    }
}
