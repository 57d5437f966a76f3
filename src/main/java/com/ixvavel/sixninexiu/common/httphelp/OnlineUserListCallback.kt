/*
 * Forwards the online-user list bean and its raw string to one lambda, and a failure's status and
 * message to another, without checking status codes.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.OnlineUserListBean

import app.net2.JsonResponseHandler

/**
 * 在线用户列表回调：成功回调 (bean, s)，失败回调 (statusCode, errorMsg)。
 */
class OnlineUserListCallback(
    private val successCallback: ((bean: OnlineUserListBean?, s: String?) -> Unit)?,
    private val failureCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?
) : JsonResponseHandler<OnlineUserListBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: OnlineUserListBean?) {
        // Runs for any status; the bean may be null.
        successCallback?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(statusCode, errorMsg)
    }
}
