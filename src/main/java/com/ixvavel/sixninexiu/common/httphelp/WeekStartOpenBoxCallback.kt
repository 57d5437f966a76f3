package com.ixvavel.sixninexiu.common.httphelp

import android.text.TextUtils
import app.net2.JsonResponseHandler
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.bean.WeekStartOpenBoxBaseBean

class WeekStartOpenBoxCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<WeekStartOpenBoxBaseBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: WeekStartOpenBoxBaseBean?
    ) {

        if (statusCode == 200 && response != null) {
            callback?.invoke(response.data)
        } else {
            callback?.invoke(null)
            // A message is toasted only when it is not empty, and only after the null callback has
            // run.
            if (!TextUtils.isEmpty(message))
                ToastUtils2.showLong(message)
        }

    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(null)
    }
}
