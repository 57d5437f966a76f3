/*
 * On HTTP 200 with a non-null body, passes the lastTime of a WeekStartBoxTimeBaseBean's data to an
 * optional callback. Failures are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.WeekStartBoxTimeBaseBean
import com.ixvavel.sixninexiu.bean.WeekStartBoxTimeBean

class WeekStartBoxTimeCallback(private val callback: ((lastTime: Any?) -> Unit)?) :
    JsonResponseHandler<WeekStartBoxTimeBaseBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: WeekStartBoxTimeBaseBean?
    ) {
        if (statusCode == 200 && response != null) {
            val data: WeekStartBoxTimeBean? = response.data
            // A null data or a null lastTime falls back to 0, so the callback never receives null
            // here. For example, a body without data yields 0.
            callback?.invoke(data?.lastTime ?: 0)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
