/*
 * Requests three kinds of per-user data and hands each parsed result to a caller lambda, with null
 * standing for every kind of failure. Each public method puts the uid into NSRequestParams and
 * sends it through HttpClient.get4 with its own JsonResponseHandler subclass. It then files the
 * returned call with addByClass under the caller's class. The handler is the only route back to
 * the caller: transport failure, a null body or a body code other than 200 all arrive as
 * callback(null). One shared instance is built lazily.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.AnchorExhibitionInfo
import com.ixvavel.sixninexiu.bean.MedalWallAnchorBaseBean
import com.ixvavel.sixninexiu.bean.MedalWallBaseBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.topic.api.CallManager

class PersonalHelper : CallManager() {

    companion object {
        /**
         * With a synchronized lazy, the first access from any thread builds the only
         * PersonalHelper, and every later read of instance returns that same object.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PersonalHelper() }
        val instance by instanceLazy

        const val logTag = "PersonalHelper"
    }

    /**
     * 获取主播礼物展示详情
     */
    fun getAnchorExhibitionInfo(
        clazz: Class<*>,
        uid: String,
        onSuccess: ((result: AnchorExhibitionInfo?) -> Unit)
    ) {
        val params = NSRequestParams().apply {
            // This request sends the uid under "anchorUid". Both medal-wall requests below send
            // the same uid under "go_uid".
            put("anchorUid", uid)
        }
        val call = HttpClient.getInstance()
            .get4("https://www.streamhost.example/room/giftExhibition/getAnchorExhibitionInfo", params, AnchorExhibitionCallback(onSuccess))
        // The call is filed under the caller's class with addByClass, not under this helper.
        addByClass(clazz, call)
    }
    /**
     * Success here needs two things: the handler's onSuccess path and a body code of 200. For
     * example, a body that parses with code 500 still becomes callback(null).
     */
    class AnchorExhibitionCallback(val callback: ((result: AnchorExhibitionInfo?) -> Unit)) :
        JsonResponseHandler<AnchorExhibitionInfo>() {
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            callback.invoke(null)
        }

        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: AnchorExhibitionInfo?
        ) {
            // The null check comes first, so a missing body never reaches the code comparison.
            if(response != null && response.code == 200) {
                callback.invoke(response)
            } else {
                callback.invoke(null)
            }
        }
    }
    /**
     * 简易勋章墙
     */
    fun getMedalWallAnchor(
        clazz: Class<*>,
        uid: String,
        onSuccess: ((result: MedalWallAnchorBaseBean?) -> Unit)
    ) {
        val params = NSRequestParams().apply {
            put("go_uid", uid)
        }
        // The simple and full medal-wall requests differ only in endpoint and in the bean the
        // handler parses. Both send go_uid.
        val call = HttpClient.getInstance()
            .get4("https://www.streamhost.example/usercenter/dressUp/getMymedalPc", params, MedalWallAnchorCallback(onSuccess))
        addByClass(clazz, call)
    }
    /**
     * Same contract as AnchorExhibitionCallback: the lambda gets the bean only when the body code
     * is 200, and gets null otherwise.
     */
    class MedalWallAnchorCallback(val callback: ((result: MedalWallAnchorBaseBean?) -> Unit)) :
        JsonResponseHandler<MedalWallAnchorBaseBean>() {
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            callback.invoke(null)
        }

        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: MedalWallAnchorBaseBean?
        ) {
            if(response != null && response.code == 200) {
                callback.invoke(response)
            } else {
                callback.invoke(null)
            }
        }
    }
    /**
     * 勋章墙
     */
    fun getMedalWall(
        clazz: Class<*>,
        uid: String,
        onSuccess: ((result: MedalWallBaseBean?) -> Unit)
    ) {
        val params = NSRequestParams().apply {
            put("go_uid", uid)
        }
        val call = HttpClient.getInstance()
            .get4("https://www.streamhost.example/usercenter/dressUp/getMymedal", params, MedalWallCallback(onSuccess))
        addByClass(clazz, call)
    }
    /**
     * Same null-on-failure contract, parsed as MedalWallBaseBean.
     */
    class MedalWallCallback(val callback: ((result: MedalWallBaseBean?) -> Unit)) :
        JsonResponseHandler<MedalWallBaseBean>() {
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            callback.invoke(null)
        }

        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: MedalWallBaseBean?
        ) {
            if(response != null && response.code == 200) {
                callback.invoke(response)
            } else {
                callback.invoke(null)
            }
        }
    }
}
