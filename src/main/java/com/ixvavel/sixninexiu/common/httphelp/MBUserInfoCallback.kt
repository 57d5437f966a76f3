/*
 * Forwards the user-info bean and raw string to one lambda, and the status and message of a
 * failure to another, with no status filtering.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.MBUserInfo

import app.net2.JsonResponseHandler

/**
 * 用户信息回调：成功回调 (userInfo, s)，失败回调 (statusCode, errorMsg)。
 */
class MBUserInfoCallback(
    private val successCallback: ((userInfo: MBUserInfo?, s: String?) -> Unit)?,
    private val failureCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?
) : JsonResponseHandler<MBUserInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: MBUserInfo?) {
        // Runs for any status, including non-200, and the bean may be null.
        successCallback?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(statusCode, errorMsg)
    }
}
