/*
 * Hands the whole PkSettingConfig reply, not just its data, to the callback when its code is 200;
 * failures pass null.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.PkSettingConfig

import app.net2.JsonResponseHandler

class PkSettingConfigCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<PkSettingConfig>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: PkSettingConfig?) {
        // A non-200 code or null body invokes nothing, unlike a failed request.
        if (response != null && response.code == 200) {
            callback?.invoke(response)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke(null)
    }
}
