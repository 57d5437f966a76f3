package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.AdvertByPositionBean
import com.ixvavel.sixninexiu.bean.AdvertByPositiondata

class AdvertByPositionCallback(
    private val onSuccessCallback: ((List<AdvertByPositiondata>?) -> Unit)?,
    private val onEmptyCallback: (() -> Unit)?
) : JsonResponseHandler<AdvertByPositionBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: AdvertByPositionBean?
    ) {
        // A non-200 status, a missing body, or a null or empty list all count as empty, so the
        // success function never receives an empty list.
        if (statusCode != 200 || response == null || response.data.isNullOrEmpty()) {
            onEmptyCallback?.invoke()
        } else {
            onSuccessCallback?.invoke(response.data)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onEmptyCallback?.invoke()
    }

}
