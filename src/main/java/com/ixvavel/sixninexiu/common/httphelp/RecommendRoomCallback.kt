/*
 * Splits a recommend room request into a success function, which receives the whole parsed body,
 * and a fail function, which gets a status and text.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.RecommendRoomData
import app.net2.JsonResponseHandler

class RecommendRoomCallback(
  val roomsuccess :((RecommendRoomData) -> Unit)?,
  val roomfail:((Int,String?)->Unit)?
): JsonResponseHandler<RecommendRoomData>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: RecommendRoomData?
    ) {
        // An unparsed body or a body code other than 200 goes to roomfail with the HTTP statusCode
        // and server message. For example, status 200 with code 500 reaches roomfail(200,
        // message).
        if (response != null && response.code == 200) {
            roomsuccess?.invoke(response)
        }else{
            roomfail?.invoke(statusCode,message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        roomfail?.invoke(statusCode, errorMsg)
    }

}
