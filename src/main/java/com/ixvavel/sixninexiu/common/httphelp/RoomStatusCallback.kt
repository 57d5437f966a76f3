/*
 * Routes the result of the live-status query to either a success hook or an error hook.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.RoomStatusData
import app.net2.JsonResponseHandler

/**
 * 查询直播状态
 */
class RoomStatusCallback(
    private val callback: ((RoomStatusData) -> Unit)?,
    private val errorCallback: ((Int, String?) -> Unit)?
) : JsonResponseHandler<RoomStatusData>() {
    /**
     * Success needs bean.code 200. Otherwise errorCallback gets the outer status and message, not
     * bean.code, so both this branch and onFailure feed the same hook.
     */
    override fun onSuccess(status: Int, response: String?, message: String?, bean: RoomStatusData?) {
        if (bean != null && bean.code == 200) {
            callback?.invoke(bean)
        } else {
            errorCallback?.invoke(status, message)
        }
    }
    override fun onFailure(status: Int, error: String?) {
        errorCallback?.invoke(status, error)
    }
}
