/*
 * Sends ranking and PK activity requests and reports results through optional lambdas, with server
 * messages shown as long toasts. Each method sends its request with HttpClient.get4 and a handler.
 * Most methods file the call with addByClass under the caller's class; cancelRandomMatch and
 * getTeamInitInfo drop the returned call. cancelRequest and cancelRequests both pass a class to
 * cancelByClass. The handlers check the handler's statusCode rather than a body code. Every
 * onFailure here is empty except RandomMatchCallback's, so a failed request usually never reaches
 * the caller's lambda. One shared instance is built lazily and read through getInstance().
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.BaseRankDataInfo
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.RankAnchorStateBaseBean
import com.ixvavel.sixninexiu.bean.RankDataInfo
import com.ixvavel.sixninexiu.bean.S2RankTopTreeUserBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.topic.api.CallManager
import app.util.ToastUtils2

class RankHttpHelper : CallManager() {

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RankHttpHelper() }
        /**
         * This is the same synchronized lazy singleton, exposed through a function rather than a
         * property.
         */
        fun getInstance(): RankHttpHelper = instanceLazy.value

        const val logTag = "RankHttpHelper"
    }

    /**
     * cancelRequest and cancelRequests are identical; both forward the class to cancelByClass.
     */
    fun cancelRequest(className: Class<*>) = cancelByClass(className)

    fun cancelRequests(className: Class<*>) = cancelByClass(className)

    /**
     * 开始单排：
     */
    fun startAssault(clazz: Class<*>, rid: String?) {
        // TextUtils.isEmpty is true for both null and "". In either case the method returns before
        // building a request, and nothing is shown or reported.
        if(TextUtils.isEmpty(rid)) return
        val params = NSRequestParams().apply {
            put("rid", rid)
        }

        // No caller lambda is involved. The only visible outcome is BaseRankDataCallback toasting
        // the server message.
        val call = HttpClient.getInstance().get4(
            "https://www.streamhost.example/activity/activity_2023S2pkExtend/assaulStart", params, BaseRankDataCallback()
        )

        addByClass(clazz, call)
    }

    /**
     * 发送随机匹配请求
     */
    fun sendRandomMatch(clazz: Class<*>, onSuccess: ((result: Int?) -> Unit)?) {

        // The request takes no parameters; the handler gets the status code back, not a bean.
        val call = HttpClient.getInstance().get4(
            "https://www.streamhost.example/activity/activity_2024S3pk/sendRandomMatchRequest",
            null,
            RandomMatchCallback(onSuccess)
        )

        addByClass(clazz, call)
    }

    /**
     * 主播取消排麦
     */
    fun cancelRandomMatch(onSuccess: ((result: BaseResultInfo?) -> Unit)?) {

        // The returned call is discarded rather than passed to addByClass, so no class key is
        // attached to it.
        HttpClient.getInstance().get4(
            "https://www.streamhost.example/activity/activity_2024S3pk/cancelRandomMatchRequest",
            null,
            ResultCallback(onSuccess)
        )
    }

    /**
     * 获取PK信息
     */
    fun getPkInitInfo(
        clazz: Class<*>,
        rid: String,
        onSuccess: ((result: RankDataInfo?) -> Unit)?
    ) {
        val params = NSRequestParams().apply {
            put("rid", rid)
        }

        val call = HttpClient.getInstance().get4(
            "https://www.streamhost.example/activity/activity_2024S3pk/getPkInitInfo",
            params,
            RankDataCallback(onSuccess)
        )

        addByClass(clazz, call)
    }

    /**
     * 获取现金树详情
     */
    fun getTopTreeUsers(
        clazz: Class<*>,
        uid: String?,
        onSuccess: ((result: S2RankTopTreeUserBean?) -> Unit)?,
    ) {
        // When uid is empty, onSuccess is never invoked, not even with null. A caller waiting on
        // it gets no signal.
        if (TextUtils.isEmpty(uid)) return

        val params = NSRequestParams().apply {
            put("uid", uid)
        }

        val call = HttpClient.getInstance().get4(
            "https://www.streamhost.example/activity/activity_2023S2pk/getToptreeUser",
            params,
            TopTreeUserCallback(onSuccess)
        )

        addByClass(clazz, call)
    }

    /**
     * 获取匹配状态
     */
    fun getTeamInitInfo(onSuccess: ((result: Int?) -> Unit)?) {

        // As with cancelRandomMatch, this call is not filed with addByClass.
        HttpClient.getInstance().get4(
            "https://www.streamhost.example/activity/activity_2024S3pk/getTeamInitInfo",
            null,
            RankStateCallback(onSuccess)
        )
    }

    class BaseRankDataCallback : JsonResponseHandler<BaseRankDataInfo>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BaseRankDataInfo?
        ) {
            // The toast fires for every onSuccess, whatever the status code, and the parsed
            // response is ignored.
            ToastUtils2.showLong(message)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
        }
    }

    class RankStateCallback(val callback: ((result: Int?) -> Unit)?) :
            JsonResponseHandler<RankAnchorStateBaseBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: RankAnchorStateBaseBean?
        ) {
            // Only status 200 reaches the lambda, and it gets the nested requestStatus. For
            // example, status 200 with a null data field produces callback(null). Any other status
            // calls nothing.
            if (statusCode == 200) {
                callback?.invoke(response?.data?.requestStatus)
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
        }
    }

    class RankDataCallback(val callback: ((result: RankDataInfo?) -> Unit)?) :
        JsonResponseHandler<BaseRankDataInfo>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BaseRankDataInfo?
        ) {
            // On 200 the wrapper is unwrapped, and only its data (a RankDataInfo) is passed on.
            if (statusCode == 200) {
                callback?.invoke(response?.data)
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
        }
    }

    class TopTreeUserCallback(val callback: ((result: S2RankTopTreeUserBean?) -> Unit)?) :
        JsonResponseHandler<S2RankTopTreeUserBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: S2RankTopTreeUserBean?
        ) {
            // On a non-200 status the caller's lambda is skipped and the server message is toasted
            // instead.
            if (statusCode == 200) {
                callback?.invoke(response)
            } else {
                ToastUtils2.showLong(message)
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
        }
    }

    class RandomMatchCallback(val callback: ((Int?) -> Unit)?) :
        JsonResponseHandler<BaseResultInfo>() {

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            // Failures also invoke the lambda, with the failure's status code. The caller has to
            // read the Int itself to tell the outcomes apart.
            callback?.invoke(statusCode)
        }

        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BaseResultInfo?
        ) {
            // The lambda runs before the toast. On a non-200 status it still fires, and then the
            // message is toasted as well.
            callback?.invoke(statusCode)
            if (statusCode != 200) {
                ToastUtils2.showLong(message)
            }
        }

    }

    class ResultCallback(
        val callback: ((result: BaseResultInfo?) -> Unit)?
    ) : JsonResponseHandler<BaseResultInfo>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BaseResultInfo?
        ) {
            // On 200 the whole BaseResultInfo is passed on. Any other status only toasts the
            // message.
            if (statusCode == 200) {
                callback?.invoke(response)
            } else {
                ToastUtils2.showLong(message)
            }
        }

        /**
         * Failures are silent and never reach the caller.
         */
        override fun onFailure(statusCode: Int, errorMsg: String?) {
        }

    }

}
