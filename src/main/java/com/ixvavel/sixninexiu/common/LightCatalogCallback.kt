/*
 * Unwraps the light-catalog reply into its LightGiftInfo data for onSuccessFn. A status other than
 * 200, a missing body or data, or a transport failure invokes the optional onFailFn, with no error
 * detail passed along.
 */
package com.ixvavel.sixninexiu.common

import com.ixvavel.sixninexiu.bean.GiftPictorialLightBaseData
import com.ixvavel.sixninexiu.bean.LightGiftInfo
import app.net2.JsonResponseHandler

class LightCatalogCallback(
    private val onSuccessFn: (LightGiftInfo) -> Unit,
    private val onFailFn: (()->Unit)?
)
    : JsonResponseHandler<GiftPictorialLightBaseData>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftPictorialLightBaseData?) {
        if (statusCode != 200 || response?.data == null) {
            onFailFn?.invoke()
            return
        }
        onSuccessFn(response.data)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onFailFn?.invoke()
    }
}
