/*
 * Turns the JSON handler's results into an optional callback that receives only the role-state
 * data.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.YearGameRoleState
import com.ixvavel.sixninexiu.bean.YearGameRoleStateBean
import app.net2.JsonResponseHandler

class SuccessCallback(val onSuccess: ((YearGameRoleState?) -> Unit)?) : JsonResponseHandler<YearGameRoleStateBean>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: YearGameRoleStateBean?) {
        // A null response or any code other than 200 skips the callback, and the forwarded data
        // may still be null.
        if (response != null && response.code == 200) {
            onSuccess?.invoke(response.data)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
