/*
 * Turns the catalog list reply into two lambdas. A status of 200 with a parsed body passes that
 * body's data list on. Any other status, a null body or a transport failure calls onFailFn.
 */
package com.ixvavel.sixninexiu.common

import com.ixvavel.sixninexiu.bean.GiftPictorialBean
import com.ixvavel.sixninexiu.bean.GiftPictorialItemBean
import app.net2.JsonResponseHandler

class CatalogListCallback(
    private val onSuccessFn: (List<GiftPictorialItemBean>) -> Unit,
    private val onFailFn: () -> Unit
) : JsonResponseHandler<GiftPictorialBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftPictorialBean?) {
        if (statusCode != 200 || response == null) {
            onFailFn()
            return
        }
        // Passes on a new list copied from the data, not the response's own list.
        onSuccessFn(response.data.toMutableList())
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onFailFn()
    }
}
