/*
 * Accepts an EspeciallyTaskBean reply and ignores it, since both overrides are empty. Unlike the
 * other handlers, its onFailure declares errorMsg as non-null.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.EspeciallyTaskBean

class EspeciallyTaskCallback3() : JsonResponseHandler<EspeciallyTaskBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: EspeciallyTaskBean?
    ) {
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
    }
}
