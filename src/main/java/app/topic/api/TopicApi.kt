/*
 * Wraps the topic endpoints of the dynamic service as callback methods. Each public method builds
 * its NSRequestParams, sends the request through HttpClient.get4 with a private
 * JsonResponseHandler subclass, and stores the returned Call under the caller's class in the
 * inherited CallManager map, so the caller can drop it with cancelByClass. Each handler reduces
 * the reply to one outcome: onSuccess only when the parsed body is non-null with code 200, and for
 * two endpoints also non-null data, otherwise the optional onFail. When onFail is null, failures
 * are silently dropped.
 */
package app.topic.api

import com.ixvavel.sixninexiu.bean.BaseBean
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.TopicDynamicListBean
import com.ixvavel.sixninexiu.bean.TopicTabListBean
import com.ixvavel.sixninexiu.bean.TopicTopListBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.net2.HttpClient
import app.net2.JsonResponseHandler

/**
 * A single shared instance, so its tag map holds the calls of every caller; two live objects of
 * the same class share one tag, and cancelling it cancels both.
 */
object TopicApi : CallManager() {
/**
 * Sends page and tabId as "page" and "id"; success also needs non-null data, see
 * TopicTabInfoCallback.
 */
fun getTopicTabInfo(
        className: Class<*>,
        page: Int,
        tabId: Int?,
        onSuccess: (TopicTopListBean) -> Unit,
        onFail: ((statusCode: Int, errorMsg: String?) -> Unit)? = null,
    ) {
        val params = NSRequestParams()
        params.put("page", page)
        params.put("id", tabId)
        val call = HttpClient.getInstance().get4(
            "https://api.topics.example/dynamic/dynamic/getTopicTabInfo",
            params,
            TopicTabInfoCallback(onSuccess, onFail),
        )
        // Without this registration, cancelByClass(className) could not reach the call, and its
        // callbacks would still run after the caller is gone.
        addByClass(className, call)
    }

    fun getTopicTab(
        className: Class<*>,
        onSuccess: (TopicTabListBean) -> Unit,
        onFail: ((statusCode: Int, errorMsg: String?) -> Unit)? = null,
    ) {
        // No parameters; null is passed in place of a params object.
        val call = HttpClient.getInstance().get4(
            "https://api.topics.example/dynamic/dynamic/getTopicTab",
            null,
            TopicTabListCallback(onSuccess, onFail),
        )
        addByClass(className, call)
    }

    fun getWeightList(
        className: Class<*>,
        onSuccess: (TopicTopListBean) -> Unit,
        onFail: ((statusCode: Int, errorMsg: String?) -> Unit)?,
    ) {
        // An empty params object is sent, not null as in getTopicTab and getHistoryTopic.
        val params = NSRequestParams()
        val call = HttpClient.getInstance().get4(
            "https://api.topics.example/dynamic/dynamic/getWeightList",
            params,
            WeightListCallback(onSuccess, onFail),
        )
        addByClass(className, call)
    }

    /**
     * The caller builds every parameter; like getTopicTabInfo, success requires non-null data in
     * the reply.
     */
    fun getDynamicIdByTopicIdList(
        className: Class<*>,
        params: NSRequestParams,
        onSuccess: (TopicDynamicListBean) -> Unit,
        onFail: ((statusCode: Int, errorMsg: String?) -> Unit)?,
    ) {
        val call = HttpClient.getInstance().get4(
            "https://api.topics.example/dynamic/dynamic/getDynamicIdByTopicIdList",
            params,
            TopicDynamicIdListCallback(onSuccess, onFail),
        )
        addByClass(className, call)
    }

    fun getHistoryTopic(
        className: Class<*>,
        onSuccess: (TopicTopListBean) -> Unit,
        onFail: ((statusCode: Int, errorMsg: String?) -> Unit)? = null,
    ) {
        val call = HttpClient.getInstance().get4(
            "https://api.topics.example/dynamic/dynamic/getHistoryTopic",
            null,
            HistoryTopicCallback(onSuccess, onFail),
        )
        addByClass(className, call)
    }

    /**
     * Follow and cancelFollowTopic send the same "id" parameter to different paths; onSuccess
     * receives only the handler's message string, not the body.
     */
    fun followTopic(
        className: Class<*>,
        id: Int?,
        onSuccess: (message: String?) -> Unit,
        onFail: ((statusCode: Int, errorMsg: String?) -> Unit)?,
    ) {
        val params = NSRequestParams()
        params.put("id", id)
        val call = HttpClient.getInstance().get4(
            "https://api.topics.example/dynamic/dynamic/followTopic",
            params,
            TopicFollowCallback(onSuccess, onFail),
        )
        addByClass(className, call)
    }

    fun cancelFollowTopic(
        className: Class<*>,
        id: Int?,
        onSuccess: (message: String?) -> Unit,
        onFail: ((statusCode: Int, errorMsg: String?) -> Unit)?,
    ) {
        val params = NSRequestParams()
        params.put("id", id)
        val call = HttpClient.getInstance().get4(
            "https://api.topics.example/dynamic/dynamic/cancelFollowTopic",
            params,
            TopicCancelFollowCallback(onSuccess, onFail),
        )
        addByClass(className, call)
    }

    /**
     * Unlike followTopic, the id here is a non-null String, though it goes out under the same "id"
     * key.
     */
    fun delHistoryTopic(
        className: Class<*>,
        topicId: String,
        onSuccess: (BaseResultInfo) -> Unit,
        onFail: ((statusCode: Int, errorMsg: String?) -> Unit)? = null,
    ) {
        val params = NSRequestParams()
        params.put("id", topicId)
        val call = HttpClient.getInstance().get4(
            "https://api.topics.example/dynamic/dynamic/delHistoryTopic",
            params,
            DelHistoryTopicCallback(onSuccess, onFail),
        )
        addByClass(className, call)
    }

    /**
     * The body's own code decides success, not the HTTP status: HTTP 200 with body code 500 goes
     * to onFail(200, message).
     */
    private class WeightListCallback(
        private val successCallback: (TopicTopListBean) -> Unit,
        private val failCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?,
    ) : JsonResponseHandler<TopicTopListBean>() {
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: TopicTopListBean?) {
            if (response != null && response.code == 200) {
                successCallback(response)
            } else {
                // A null body also lands here, with the HTTP status and whatever message the
                // handler parsed.
                failCallback?.invoke(statusCode, message)
            }
        }

        /**
         * Transport or parse failures skip onSuccess entirely; if failCallback is null, the caller
         * is never notified.
         */
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    private class TopicTabListCallback(
        private val successCallback: (TopicTabListBean) -> Unit,
        private val failCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?,
    ) : JsonResponseHandler<TopicTabListBean>() {
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: TopicTabListBean?) {
            if (response != null && response.code == 200) {
                successCallback(response)
            } else {
                failCallback?.invoke(statusCode, message)
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    private class TopicTabInfoCallback(
        private val successCallback: (TopicTopListBean) -> Unit,
        private val failCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?,
    ) : JsonResponseHandler<TopicTopListBean>() {
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: TopicTopListBean?) {
            // A body with code 200 but null data is still a failure, so the caller receives
            // onFail(200, message) and never sees an empty result.
            if (response != null && response.code == 200 && response.data != null) {
                successCallback(response)
            } else {
                failCallback?.invoke(statusCode, message)
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    private class TopicDynamicIdListCallback(
        private val successCallback: (TopicDynamicListBean) -> Unit,
        private val failCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?,
    ) : JsonResponseHandler<TopicDynamicListBean>() {
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: TopicDynamicListBean?) {
            // Same rule as TopicTabInfoCallback, checked through the getCode and getData
            // accessors.
            if (response != null && response.getCode() == 200 && response.getData() != null) {
                successCallback(response)
            } else {
                failCallback?.invoke(statusCode, message)
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    private class HistoryTopicCallback(
        private val successCallback: (TopicTopListBean) -> Unit,
        private val failCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?,
    ) : JsonResponseHandler<TopicTopListBean>() {
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: TopicTopListBean?) {
            if (response != null && response.code == 200) {
                successCallback(response)
            } else {
                failCallback?.invoke(statusCode, message)
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    private class TopicFollowCallback(
        private val successCallback: (message: String?) -> Unit,
        private val failCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?,
    ) : JsonResponseHandler<BaseBean>() {
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseBean?) {
            if (response != null && response.getCode() == 200) {
                // The body is only checked for code 200; the message string, not the BaseBean, is
                // handed on.
                successCallback(message)
            } else {
                failCallback?.invoke(statusCode, message)
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    private class TopicCancelFollowCallback(
        private val successCallback: (message: String?) -> Unit,
        private val failCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?,
    ) : JsonResponseHandler<BaseBean>() {
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseBean?) {
            if (response != null && response.getCode() == 200) {
                successCallback(message)
            } else {
                failCallback?.invoke(statusCode, message)
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    private class DelHistoryTopicCallback(
        private val successCallback: (BaseResultInfo) -> Unit,
        private val failCallback: ((statusCode: Int, errorMsg: String?) -> Unit)?,
    ) : JsonResponseHandler<BaseResultInfo>() {
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }

        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
            if (response != null && response.getCode() == 200) {
                // The whole BaseResultInfo is passed on, so the caller can read any further fields
                // it carries.
                successCallback(response)
            } else {
                failCallback?.invoke(statusCode, message)
            }
        }
    }
}
