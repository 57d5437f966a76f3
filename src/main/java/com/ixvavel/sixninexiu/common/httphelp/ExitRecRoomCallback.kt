package com.ixvavel.sixninexiu.common.httphelp

import android.text.TextUtils
import app.net2.JsonResponseHandler
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.bean.ExitRecRoomBean

class ExitRecRoomCallback(
    private val callback: (Int, ExitRecRoomBean?) -> Unit,
    private val clazz: Class<*>?
) :
    JsonResponseHandler<ExitRecRoomBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: ExitRecRoomBean?
    ) {
        if (statusCode == 200) {
            callback(statusCode, response)
            // The server message is toasted only when the handler was built for
            // ExitRecRoomFragment and the inner data list is null or empty, and only after the
            // callback has run.
            if (TextUtils.equals(clazz?.simpleName, "ExitRecRoomFragment")
                && response?.data?.data.isNullOrEmpty()
            ) {
                ToastUtils3.showToast(message)
            }
        } else {
            callback(statusCode, null)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback(statusCode, null)
    }
}
