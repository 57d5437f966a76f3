/*
 * Reports the result of setting a gift replacement. A status of 200 with any non-null body counts
 * as success, since no field of the body is read. Other replies and transport failures call the
 * optional onFailFn.
 */
package com.ixvavel.sixninexiu.common

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.net2.JsonResponseHandler

class ReplaceSetCallback(
    private val onSuccessFn: () -> Unit, private val onFailFn: (() -> Unit)?) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        if (statusCode != 200 || response == null) {
            onFailFn?.invoke()
            return
        }
        onSuccessFn()
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onFailFn?.invoke()
    }
}
