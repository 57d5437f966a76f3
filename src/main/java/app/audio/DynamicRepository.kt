/*
 * Wraps the dynamic-post endpoints (detail, like, comment and comment list) behind callbacks. Each
 * method rejects IDs 0 and -1 by calling its failure callback without any request. It builds
 * NSRequestParams, adding the token only when it is non-null, and sends them through the shared
 * HttpClient. The handler maps HTTP status 200 (plus, for some calls, a data check) to the success
 * callback and anything else to the failure callback. Some non-200 replies show a toast, but
 * transport failures never do.
 */
package app.audio

import app.core.AppGlobals
import app.json.parseJson
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.Logger
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.bean.AnchorDetailResult
import com.ixvavel.sixninexiu.bean.AnchorDynamicDetailResult
import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.bean.CommentResult
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.net.NSRequestParams

object DynamicRepository {

    /**
     * Fetch dynamic detail data.
     */
    fun fetchDynamicDetail(
        dynamicId: Long,
        token: String?,
        onSuccess: (Dynamic) -> Unit,
        onFail: (() -> Unit)? = null
    ) {
        // This guard returns before any request, so onFail runs synchronously on the caller's
        // thread.
        if (dynamicId == 0L || dynamicId == -1L) {
            onFail?.invoke()
            return
        }
        val params = NSRequestParams().apply {
            put("id", dynamicId)
            token?.let { put("token", it) }
        }
        HttpClient.getInstance().get4(
            "https://api.streamapp.example/dynamic/dynamic/getDynamicDetail", params,
            object : JsonResponseHandler<AnchorDynamicDetailResult>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: AnchorDynamicDetailResult?
                ) {
                    Logger.logDebugTagged("DynamicDetailNewFragment > ", responseString ?: "null")
                    // Success needs both status 200 and a non-null data payload; a 200 reply with
                    // null data is treated as a failure.
                    if (statusCode == 200 && response?.data != null) {
                        onSuccess(response.data!!)
                    } else {
                        // When a body was parsed, the server message is toasted; a null response
                        // is read as the dynamic having been deleted.
                        if (response != null) {
                            ToastUtils3.showToast(message ?: "")
                        } else {
                            ToastUtils3.showToast("动态已被删除! ")
                        }
                        onFail?.invoke()
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    onFail?.invoke()
                }
            }
        )
    }

    /**
     * Like this dynamic.
     */
    fun addPraise(
        token: String?,
        dynamicId: Long,
        onSuccess: () -> Unit,
        onFail: (() -> Unit)? = null
    ) {
        if (dynamicId == 0L || dynamicId == -1L) {
            onFail?.invoke()
            return
        }
        val params = NSRequestParams().apply {
            put("subid", dynamicId)
            token?.let { put("token", it) }
        }
        HttpClient.getInstance().get4(
            "https://api.streamapp.example/dynamic/praise/addPraise", params,
            object : JsonResponseHandler<CommentResult>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: CommentResult?
                ) {
                    Logger.logDebugTagged("DynamicDetailNewFragment > ", responseString ?: "null")
                    // Only the status code is checked; the parsed CommentResult is ignored.
                    if (statusCode == 200) {
                        onSuccess()
                    } else {
                        ToastUtils3.showToast(message ?: "")
                        onFail?.invoke()
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    onFail?.invoke()
                }
            }
        )
    }

    /**
     * Post a comment or reply to a dynamic.
     * @param type comment type; type 10 is sent as 3
     */
    fun addComment(
        token: String?,
        type: Int,
        dynamicId: Long,
        commentData: CommentData?,
        content: String,
        onSuccess: (CommentData) -> Unit,
        onFail: ((CommentResult?) -> Unit)? = null
    ) {
        if (dynamicId == 0L || dynamicId == -1L) {
            onFail?.invoke(null)
            return
        }
        // Type 10 is rewritten to 3 before sending; every other value, including 3 itself, is sent
        // unchanged.
        val actualType = if (type == 10) 3 else type
        val params = NSRequestParams().apply {
            put("type", actualType)
            put("subid", dynamicId)
            // With no target comment, touid falls back to 0; a reply carries the target's uid and
            // commentid.
            put("touid", commentData?.uid ?: 0L)
            put("to_commentid", commentData?.commentid)
            put("content", content)
            token?.let { put("token", it) }
        }
        HttpClient.getInstance().postParams(
            "https://api.streamapp.example/dynamic/comment/addComment", params,
            object : JsonResponseHandler<CommentResult>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: CommentResult?
                ) {
                    Logger.logDebugTagged("DynamicDetailNewFragment > ", responseString ?: "null")
                    if (statusCode == 200) {
                        // The server response is not read here. The new comment is built locally
                        // from the current user and the inputs, with curtime in seconds and uid
                        // falling back to 0 when no user is logged in.
                        val newComment = CommentData().apply {
                            curtime = System.currentTimeMillis() / 1000
                            uid = AppGlobals.getCurrentUser()?.uid ?: 0
                            headimage = AppGlobals.getCurrentUser()?.avatarUrl120
                            nickname = AppGlobals.getCurrentUser()?.nickname
                            if (commentData != null) {
                                touid = commentData.uid
                                toguardgid = commentData.guardgid
                                tonickname = commentData.nickname
                            }
                            this.content = content
                        }
                        onSuccess(newComment)
                    } else {
                        // On a non-200 reply, the raw body is parsed again into a CommentResult so
                        // the caller gets the server's code and message.
                        val result = parseJson(responseString, CommentResult::class.java)
                        onFail?.invoke(result)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    // Transport failures become a CommentResult carrying the status code and error
                    // text. This callback therefore passes an object, unlike the early ID check,
                    // which passes null.
                    val result = CommentResult().apply {
                        code = statusCode
                        message = errorMsg
                    }
                    onFail?.invoke(result)
                }
            }
        )
    }

    /**
     * Queries the list of comments for a dynamic.
     */
    fun fetchComments(
        dynamicId: Long,
        token: String?,
        pageNum: Int,
        onSuccess: (List<CommentData>) -> Unit,
        onFail: () -> Unit
    ) {
        if (dynamicId == 0L || dynamicId == -1L) {
            onFail()
            return
        }
        val pram = NSRequestParams().apply {
            put("id", dynamicId)
            // pageNum is sent unchanged as "page".
            put("page", pageNum)
            token?.let { put("token", it) }
        }
        HttpClient.getInstance().get4(
            "https://api.streamapp.example/dynamic/comment/getDynamicCommentList", pram,
            object : JsonResponseHandler<AnchorDetailResult>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: AnchorDetailResult?
                ) {
                    Logger.logDebugTagged("DynamicDetailNewFragment > ", responseString ?: "null")
                    // An empty list counts as failure, so a caller gets onFail and a toast when a
                    // page comes back empty.
                    if (statusCode == 200 && response?.data != null && response.data!!.isNotEmpty()) {
                        onSuccess(response.data!!)
                    } else {
                        ToastUtils3.showToast(message ?: "")
                        onFail()
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    onFail()
                }
            }
        )
    }
}
