/*
 * Passes an activity-center response to the given function only when the status is 200 and both
 * the parsed response and its data are present; other statuses and failures make no call.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.ActivityCenterInfo

class ActivityCenterCallback(private val callback: (ActivityCenterInfo) -> Unit) :
    JsonResponseHandler<ActivityCenterInfo>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: ActivityCenterInfo?
    ) {
        if (statusCode == 200 && response != null && response.data != null) callback(response)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
