/*
 * Wraps the normal and regiment PK endpoints behind one shared instance. Each method fills an
 * NSRequestParams, sends a GET through get4 or a POST through postParams on HttpClient, and passes
 * the parsed body to the caller's optional lambda from an anonymous HttpCallBack. Most methods
 * then register the returned request with addByClass under a caller-supplied className. That is
 * the same key that cancelRequest, cancelRequests and getPkingData pass to cancelByClass, so a
 * caller can drop its own outstanding calls by its class. Several methods choose the normal or
 * regiment URL from an int code or a boolean. requestStatPopover and sendFriendRequest take no
 * className and register nothing.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.content.Context
import android.text.TextUtils
import app.core.AppGlobals
import app.net2.HttpClient
import app.topic.api.CallManager
import com.ixvavel.sixninexiu.bean.AnchorTask
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.MenuData
import com.ixvavel.sixninexiu.bean.PKData
import com.ixvavel.sixninexiu.bean.PkSettingConfig
import com.ixvavel.sixninexiu.bean.PkSwitch
import com.ixvavel.sixninexiu.bean.RecommendData
import com.ixvavel.sixninexiu.bean.RecordData
import com.ixvavel.sixninexiu.bean.TeamData
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import kotlin.LazyThreadSafetyMode
import okhttp3.Call

/**
 * Holds no fields of its own. The only state shared between calls is whatever CallManager keeps
 * for each class key through addByClass and cancelByClass.
 */
class NewPkHttpManager:CallManager() {

    companion object {
        const val TAG = "NewPkHttpManager"

        /**
         * Built on first access under a lock (SYNCHRONIZED), so concurrent first callers still
         * share one object. getInstance and getLazyInstance both return this same instance.
         */
        val INSTANCE: NewPkHttpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NewPkHttpManager() }

        fun getInstance(): NewPkHttpManager = INSTANCE

        fun getLazyInstance(): NewPkHttpManager = INSTANCE
    }

    /**
     * cancelRequest and cancelRequests are identical. Both forward className to cancelByClass,
     * which is the key every registering method below gives to addByClass.
     */
    fun cancelRequest(className: Class<*>) = cancelByClass(className)

    fun cancelRequests(className: Class<*>) = cancelByClass(className)

    /**
     * msgId only selects the endpoint and is never sent. Exactly 280 goes to the normalPk path;
     * any other value, including 0 or a negative number, goes to regimentPk. Only dstUid travels
     * as a parameter.
     */
    fun acceptFriendInvite(className: Class<*>, context: Context, msgId: Int, dstUid: String, onSuccess: ((BaseResultInfo?) -> Unit)? = null){
        val params = NSRequestParams()
        params.put("dstUid", dstUid)
        val request = HttpClient.getInstance().get4(
            if(msgId == 280) "https://api.pk.example/live/normalPk/acceptFriendInvite" else "https://api.pk.example/live/regimentPk/acceptFriendInvite",
            params, object : HttpCallBack<BaseResultInfo?>(context,versionCode = true) {
                override fun loadSuccess(returnData: BaseResultInfo?) {
                    // super.loadSuccess runs before the caller's lambda, so the base success
                    // handling always happens first, even when onSuccess is null.
                    super.loadSuccess(returnData)
                    onSuccess?.invoke(returnData)
                }
            })

        // Registering under className makes this request reachable from cancelRequest(className),
        // like the other registered calls.
        addByClass(className, request)
    }

    /**
     * Sends switch and type unchanged as query parameters. getPkSettingConfig reads from the
     * separate getFriendInvitePk path. super.loadSuccess runs before onSuccess.
     */
    fun setFriendInvitePk(className: Class<*>, type: String, switch: Int, onSuccess: ((BaseResultInfo?) -> Unit)? = null) {
        val params = NSRequestParams()
        params.put("switch", switch)
        params.put("type", type)
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/normalPk/friendInvitePk",
            params, object : HttpCallBack<BaseResultInfo?>() {
                override fun loadSuccess(returnData: BaseResultInfo?) {
                    super.loadSuccess(returnData)
                    onSuccess?.invoke(returnData)
                }
            })
        addByClass(className, request)
    }

    /**
     * POST with the target under the lowercase key dstuid. The parsed body is not passed on, so
     * onSuccess takes no argument. onFailed fires from loadError, after the base error handling.
     * delPkBlack below follows the same pattern against the delPkBlack path.
     */
    fun addPkBlack(className: Class<*>, dstUid: String, onSuccess: (() -> Unit)? = null,onFailed: (() -> Unit)? = null) {
        val params = NSRequestParams()
        params.put("dstuid", dstUid)
        val request = HttpClient.getInstance().postParams("https://api.pk.example/live/normalPk/addPkBlack",
            params, object : HttpCallBack<BaseResultInfo?>() {
                override fun loadSuccess(returnData: BaseResultInfo?) {
                    super.loadSuccess(returnData)
                    onSuccess?.invoke()
                }
                override fun loadError(errorMessage: String?) {
                    super.loadError(errorMessage)
                    onFailed?.invoke()
                }

            })
        addByClass(className, request)
    }

    fun delPkBlack(className: Class<*>, dstUid: String,onSuccess:(()->Unit)? = null,  onFailed: (() -> Unit)? = null) {
        val params = NSRequestParams()
        params.put("dstuid", dstUid)
        val request = HttpClient.getInstance().postParams("https://api.pk.example/live/normalPk/delPkBlack",
            params, object : HttpCallBack<BaseResultInfo?>() {
                override fun loadSuccess(returnData: BaseResultInfo?) {
                    super.loadSuccess(returnData)
                    onSuccess?.invoke()
                }
                override fun loadError(errorMessage: String?) {
                    super.loadError(errorMessage)
                    onFailed?.invoke()
                }

            })
        addByClass(className, request)
    }

    // 随机匹配
    fun addRandomMatch(className: Class<*>, context: Context, type: Int, onSuccess: ((BaseResultInfo?) -> Unit)? = null) {
        // onStartLoading is overridden with an empty body, and loadSuccess skips super, so a
        // success runs only the caller's lambda. loadError is not overridden: a failure goes to
        // HttpCallBack's own handling and onSuccess is not called.
        val params = NSRequestParams()
        params.put("type", type)
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/normalPk/addRandomMatch",
            params, object : HttpCallBack<BaseResultInfo?>(context) {
                override fun loadSuccess(returnData: BaseResultInfo?) {
                    onSuccess?.invoke(returnData)
                }

                override fun onStartLoading() {
                    // 不显示加载状态
                }
            })
        addByClass(className, request)
    }
    //取消好友匹配
    fun cancelFriendMatch(className: Class<*>, context: Context, type:Int, dstUid:String, onSuccess: ((BaseResultInfo?) -> Unit)? = null) {
        // type only chooses the route and is not sent. 113 goes to normalPk, and every other value
        // goes to regimentPk. Loading display is suppressed the same way as in addRandomMatch.
        val params = NSRequestParams()
        params.put("dstUid", dstUid)
        val request =
            HttpClient.getInstance().get4(if(type == 113) "https://api.pk.example/live/normalPk/cancelFriendMatch" else "https://api.pk.example/live/regimentPk/cancelFriendMatch", params, object : HttpCallBack<BaseResultInfo?>(context) {
                override fun loadSuccess(returnData: BaseResultInfo?) {
                    onSuccess?.invoke(returnData)
                }

                override fun onStartLoading() {
                    // 不显示加载状态
                }
            })
        addByClass(className, request)
    }

    //取消匹配
    fun cancelRandomMatch(className: Class<*>, context: Context?, showToast:Boolean?=true, onSuccess: ((BaseResultInfo?) -> Unit)? = null) {
        // Sends no parameters. context may be null and showToast defaults to true; both go
        // straight into the HttpCallBack constructor, which decides how they are used.
        val params = NSRequestParams()
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/normalPk/cancelRandomMatch",
            params, object : HttpCallBack<BaseResultInfo?>(context,showToast) {
                override fun loadSuccess(returnData: BaseResultInfo?) {
                    onSuccess?.invoke(returnData)
                }
            })
        addByClass(className, request)
    }

    fun getPkingData(className: Class<*>, rid: String, onSuccess: ((PKData?) -> Unit)? = null) {
        // Calls cancelByClass(className) before building the new request, as cancelRequest does.
        // Whatever that cancels for this key is cleared first, whether it came from an earlier
        // getPkingData or from another method registered under the same class.
        cancelByClass(className)
        val params = NSRequestParams()
        params.put("rid", rid)
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/normalPk/getPkingData",
            params, object : HttpCallBack<BaseData<PKData?>>() {
                // The body is parsed as BaseData wrapping PKData, and only its data field reaches
                // the caller. A reply without data therefore gives onSuccess a null argument.
                override fun loadSuccess(returnData: BaseData<PKData?>) {
                    onSuccess?.invoke(returnData.data)
                }
            })
        addByClass(className, request)
    }

    /**
     * The page size is fixed at 20, and page is sent as given, so the caller decides where
     * counting starts. Only the list inside the parsed DataBean is passed on; it is null when the
     * body or the list is missing.
     */
    fun getPkRecord(className: Class<*>, page: Int, onSuccess: ((List<RecordData>?) -> Unit)? = null) {
        val params = NSRequestParams()
        params.put("page", page)
        params.put("pageSize", 20)
        val request = HttpClient.getInstance().postParams("https://api.pk.example/live/normalPk/anchorPkRecord", params, object : HttpCallBack<BaseDataList.DataBean<RecordData>?>() {
            override fun loadSuccess(returnData: BaseDataList.DataBean<RecordData>?) {
                onSuccess?.invoke(returnData?.list)
            }
        })
        addByClass(className, request)
    }

    /**
     * Parses BaseDataList directly rather than its nested DataBean, as the record and recommend
     * calls do, and forwards its list or null.
     */
    fun getPkBlackList(className: Class<*>, onSuccess: ((List<RecommendData>?) -> Unit)? = null) {
        val params = NSRequestParams()
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/normalPk/getPkBlackList",
            params, object : HttpCallBack<BaseDataList<RecommendData>?>() {
                override fun loadSuccess(returnData: BaseDataList<RecommendData>?) {
                    onSuccess?.invoke(returnData?.list)
                }
            })
        addByClass(className, request)
    }

    fun getRecommendList(className: Class<*>, page: Int, type: Int, requestType: Int, onSuccess: ((List<RecommendData>?) -> Unit)? = null){
        val params = NSRequestParams()
        params.put("type", type)
        params.put("page", page)
        params.put("pageSize", 10)
        // requestType 0 queries the recommend list; any other value, such as 1 or -1, queries the
        // friend list. Both use a fixed pageSize of 10 and send type and page unchanged.
        val request = HttpClient.getInstance().get4(if (requestType == 0) "https://api.pk.example/live/normalPk/getPkRecommendList" else "https://api.pk.example/live/normalPk/getPkFriendList",
            params, object : HttpCallBack<BaseDataList.DataBean<RecommendData>?>() {
                override fun loadSuccess(returnData: BaseDataList.DataBean<RecommendData>?) {
                    onSuccess?.invoke(returnData?.list)
                }

                // An empty override that skips super. On failure there is no base error handling
                // and no callback, so a caller waiting on onSuccess gets nothing.
                override fun loadError(errorMessage: String?) {
                    // 忽略错误
                }
            })
        addByClass(className, request)
    }
    fun getPkSwitch(className: Class<*>, rid: String?, onSuccess: ((PkSwitch?) -> Unit)? = null){
        val params = NSRequestParams()
        // Only the exact string "-1" drops rid. A null rid is not equal to "-1", so it still goes
        // to put, and any other string, for example "123", is sent as is.
        if (!TextUtils.equals(rid, "-1")) { //为-1时不传rid
            params.put("rid", rid)
        }
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/normalPk/pkSwitch",
            params, object : HttpCallBack<PkSwitch?>() {
                override fun loadSuccess(returnData: PkSwitch?) {
                    onSuccess?.invoke(returnData)
                }
            })
        addByClass(className, request)
    }

    /**
     * The request is not registered with addByClass, and the parsed body is discarded, so no
     * callback or cancellation by class applies.
     */
    fun requestStatPopover(){
        val params = NSRequestParams()
        HttpClient.getInstance().get4("https://api.pk.example/live/normalPk/statPopover",
            params, object : HttpCallBack<Any?>() {
                override fun loadSuccess(returnData: Any?) {
                }
            })
    }

    fun sendFriendRequest(targetUid: String?, remark_name: String?, onSuccess: (() -> Unit)? = null) {
        val requestParams = NSRequestParams()
        requestParams["dstuid"] = targetUid
        // The greeting is built by string concatenation. If currentUser or its nickname is null,
        // Kotlin inserts the text "null" at that spot.
        requestParams["content"] = "你好，我是" + AppGlobals.currentUser?.nickname + "，我想和你认识一下"
        requestParams["remark_name"] = remark_name
        requestParams["ver_content"] = "1"
        // Not registered with addByClass, so cancelRequest cannot reach it. On success a toast is
        // shown first, and then onSuccess runs.
        HttpClient.getInstance().postParams("https://api.pk.example/tcmsg/tim/sendFriendRequest", requestParams, object : HttpCallBack<BaseResultInfo?>(){
            override fun loadSuccess(returnData: BaseResultInfo?) {
                ZalvoTiaApplication.showToast("发送添加好友申请成功！")
                onSuccess?.invoke()
            }
        })
    }

    /**
     * rid is an Int here. The reply is passed through as AnchorTask, or null when nothing was
     * parsed. getRegimentAnchorTask is the regiment counterpart.
     */
    fun getAnchorTask(className: Class<*>, rid:Int, onSuccess: ((AnchorTask?) -> Unit)? = null) {
        val params = NSRequestParams()
        params.put("rid", rid)
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/normalPk/getAnchorTask",
            params, object : HttpCallBack<AnchorTask?>() {
                override fun loadSuccess(returnData: AnchorTask?) {
                    onSuccess?.invoke(returnData)
                }
            })
        addByClass(className, request)
    }

    /**
     * Sends no parameters and passes the parsed PkSettingConfig, or null, straight to onSuccess.
     */
    fun getPkSettingConfig(className: Class<*>, onSuccess: ((PkSettingConfig?) -> Unit)? = null) {
        val params = NSRequestParams()
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/normalPk/getFriendInvitePk",
            params, object : HttpCallBack<PkSettingConfig?>() {
                override fun loadSuccess(returnData: PkSettingConfig?) {
                    onSuccess?.invoke(returnData)
                }
            })
        addByClass(className, request)
    }
    //邀请连麦
    fun sendFriendInvite(className: Class<*>, context: Context,type: Int?,dstUid: String, onSuccess:(()->Unit)? = null,onFailed:(()->Unit)? = null){
        val params = NSRequestParams()
        params.put("dstUids", dstUid)
        // type is nullable. A null is not equal to -1, so it is still passed to put. Only -1 omits
        // the key.
        if (type != -1) {
            params.put("type", type)
        }
        //type为123或124时是组队
        val url = if (type == 123 || type == 124) "https://api.pk.example/live/regimentPk/sendFriendInvite" else "https://api.pk.example/live/normalPk/sendFriendInvite"
        val request = HttpClient.getInstance().get4(
            url,
            params, object : HttpCallBack<BaseResultInfo?>(context,versionCode = true) {
                // Success skips super, but loadError calls super before onFailed. A failure
                // therefore gets the base handling plus the caller's hook, and a success gets only
                // the hook.
                override fun loadSuccess(returnData: BaseResultInfo?) {
                    onSuccess?.invoke()
                }
                override fun loadError(errorMessage: String?) {
                    super.loadError(errorMessage)
                    onFailed?.invoke()
                }
            })
        addByClass(className, request)
    }
    // 拒绝接口
    fun refuseFriendInvite(
        className: Class<*>,
        context: Context,
        msgId: Int,
        dstUid: String,
        showBlack: Int,
        onSuccess: ((BaseResultInfo?) -> Unit)? = null
    ) {
        // Uses the same routing as acceptFriendInvite: msgId 280 goes to normalPk, and any other
        // value goes to regimentPk. showBlack is sent unchanged as show_black.
        val params = NSRequestParams()
        params.put("dstUid", dstUid)
        params.put("show_black", showBlack)
        val requestUrl =
            if (msgId == 280) "https://api.pk.example/live/normalPk/refuseFriendInvite" else "https://api.pk.example/live/regimentPk/refuseFriendInvite"
        val request = HttpClient.getInstance().get4(requestUrl,
            params, object : HttpCallBack<BaseResultInfo?>(context) {
                override fun loadSuccess(returnData: BaseResultInfo?) {
                    onSuccess?.invoke(returnData)
                }
            })
        addByClass(className, request)
    }
    /**
     * isRegimentPk alone picks the path. The target goes under dstUid for both variants.
     */
    fun getAnchorInfo(className: Class<*>, uid: String, isRegimentPk:Boolean, onSuccess: ((MenuData?) -> Unit)? = null){
        val params = NSRequestParams()
        params["dstUid"] = uid
        val pathUrl = if (isRegimentPk) "https://api.pk.example/live/regimentPk/anchorInfo" else "https://api.pk.example/live/normalPk/anchorInfo"
        val request = HttpClient.getInstance().get4(pathUrl, params, object : HttpCallBack<MenuData?>() {
            override fun loadSuccess(returnData: MenuData?) {
                onSuccess?.invoke(returnData)
            }
        })
        addByClass(className, request)
    }

    /**
     * With the default -1, type is omitted. A null type is not equal to -1, so it is put as null.
     * onFailed receives errorMessage as is, which may be null, after the base error handling.
     */
    fun getTeamInitInfo(className: Class<*>, type: Int?=-1,onSuccess: ((TeamData?) -> Unit)? = null, onFailed:((String?)->Unit)? = null){
        val params = NSRequestParams()
        //type为-1时不传
        if (type != -1) {
            params.put("type", type)
        }
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/regimentPk/getTeamInitInfo",params,object: HttpCallBack<TeamData?>(){
            override fun loadSuccess(returnData: TeamData?) {
                onSuccess?.invoke(returnData)
            }

            override fun loadError(errorMessage: String?) {
                super.loadError(errorMessage)
                onFailed?.invoke(errorMessage)
            }
        })
        addByClass(className, request)
    }
    /**
     * 团战随机匹配
     */
    fun addRegimentRandomMatch(className: Class<*>, type: Int?, onSuccess: (() -> Unit)? = null) {
        // Unlike getTeamInitInfo, type is always put, even when it is null or -1. The success body
        // is ignored.
        val params = NSRequestParams()
        params.put("type", type)
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/regimentPk/addRandomMatch",params,object: HttpCallBack<BaseResultInfo?>(){
            override fun loadSuccess(returnData: BaseResultInfo?) {
                onSuccess?.invoke()
            }
        })
        addByClass(className, request)
    }

    /**
     * 取消团战随机匹配
     */
    fun cancelRegimentRandomMatch(className: Class<*>, showToast: Boolean?=true, onSuccess: (() -> Unit)? = null) {
        val params = NSRequestParams()
        // The callback gets a null context, false and the caller's showToast, which defaults to
        // true. How these three are used is decided inside HttpCallBack.
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/regimentPk/cancelRandomMatch",params,object: HttpCallBack<BaseResultInfo?>(null,false,showToast){
            override fun loadSuccess(returnData: BaseResultInfo?) {
                onSuccess?.invoke()
            }
        })
        addByClass(className, request)
    }

    //开始倒计时
    fun setPkStart(className: Class<*>, pkTime: Int, onSuccess: (() -> Unit)? = null) {
        // pkTime is sent under pk_time as given. The body is parsed as Any? and ignored, so
        // onSuccess only signals that a reply arrived.
        val params = NSRequestParams()
        params.put("pk_time", pkTime)
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/regimentPk/setPkStart",
            params, object : HttpCallBack<Any?>() {
                override fun loadSuccess(returnData: Any?) {
                    onSuccess?.invoke()
                }
            })
        addByClass(className, request)
    }

    //删除队员
    fun deleteTeamMemberRequest(className: Class<*>, uid: String, onSuccess: (() -> Unit)? = null) {
        val params = NSRequestParams()
        params.put("dstUid", uid)
        val URL = "https://api.pk.example/live/regimentPk/deleteTeamMemerRequest"
        val request = HttpClient.getInstance().get4(URL,
            params, object : HttpCallBack<BaseResultInfo?>() {
                override fun loadSuccess(returnData: BaseResultInfo?) {
                    // The server's message is toasted before onSuccess runs. A null body passes a
                    // null message to showToast.
                    ZalvoTiaApplication.showToast(returnData?.message)
                    onSuccess?.invoke()
                }
            })
        addByClass(className, request)
    }
    //切换到另一个分组
    fun upTeam(className: Class<*>, type: Int, b_uid: String, group: String, onSuccess:((TeamData)->Unit)?=null, onFailed:((String)->Unit)?=null) {
        val requestParams = NSRequestParams()
        requestParams.put("type", type)
        requestParams["b_uid"] = b_uid
        // The request carries the opposite of the current group. "A" sends "B", while any other
        // value, such as "B", "a" or "", sends "A".
        group.let {
            if (TextUtils.equals(it, "A")) {
                requestParams.put("group", "B")
            } else {
                requestParams.put("group", "A")
            }
        }
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/regimentPk/upTeam",requestParams,object: HttpCallBack<TeamData?>(){
            override fun loadSuccess(returnData: TeamData?) {
                super.loadSuccess(returnData)
                // A success with no parsed TeamData counts as a failure with an empty message. The
                // error path uses toString(), so a null errorMessage reaches onFailed as the text
                // "null". onFailed therefore always gets a non-null String.
                if (returnData != null) {
                    onSuccess?.invoke(returnData)
                } else {
                    onFailed?.invoke("")
                }
            }

            override fun loadError(errorMessage: String?) {
                super.loadError(errorMessage)
                onFailed?.invoke(errorMessage.toString())
            }

        })
        addByClass(className, request)
    }

    //升级队伍类型
    fun upTeamType(className: Class<*>, onSuccess:((TeamData)->Unit)?=null, onFailed:((String)->Unit)?=null) {
        // Sends no parameters and follows the same contract as upTeam: TeamData on success, and ""
        // or the stringified error on failure.
        val requestParams = NSRequestParams()
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/regimentPk/upTeamType",requestParams,object: HttpCallBack<TeamData?>(){
            override fun loadSuccess(returnData: TeamData?) {
                super.loadSuccess(returnData)
                if (returnData != null) {
                    onSuccess?.invoke(returnData)
                } else {
                    onFailed?.invoke("")
                }
            }

            override fun loadError(errorMessage: String?) {
                super.loadError(errorMessage)
                onFailed?.invoke(errorMessage.toString())
            }
        })
        addByClass(className, request)
    }

    //结束PK
    fun stopEndPK(className: Class<*>, onSuccess: ((Int, String?) -> Unit)? = null) {
        // One lambda reports both outcomes, so callers tell them apart by status. On success it
        // gets the server's status and msg, and a null body calls nothing. On failure it gets 501
        // and the error message, after the base error handling.
        val params = NSRequestParams()
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/normalPk/stopEndPK",
            params,object :HttpCallBack<StatusMessage?>(){
                override fun loadError(errorMessage: String?) {
                    super.loadError(errorMessage)
                    onSuccess?.invoke(501, errorMessage)
                }

                override fun loadSuccess(returnData: StatusMessage?) {
                    if (returnData != null) {
                        onSuccess?.invoke(returnData.status, returnData.msg)
                    }
                }
            })
        addByClass(className, request)
    }

    //停止准备
    fun stopPreparePK(className: Class<*>, onSuccess: ((Int, String?) -> Unit)? = null) {
        // Same contract as stopEndPK: the server status on success, 501 on error, and no call for
        // a null body.
        val params = NSRequestParams()
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/normalPk/stopPreparePK",
            params, object : HttpCallBack<StatusMessage?>() {
                override fun loadError(errorMessage: String?) {
                    super.loadError(errorMessage)
                    onSuccess?.invoke(501, errorMessage)
                }

                override fun loadSuccess(returnData: StatusMessage?) {
                    if (returnData != null) {
                        onSuccess?.invoke(returnData.status, returnData.msg)
                    }
                }
            })
        addByClass(className, request)
    }

    //停止准备
    fun stopRegimentPreparePK(className: Class<*>, onSuccess: ((Int, String?) -> Unit)? = null) {
        // The regiment path with the same contract: 501 on error, and no call when the success
        // body is null.
        val params = NSRequestParams()
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/regimentPk/stopPreparePK",
            params, object : HttpCallBack<StatusMessage?>() {
                override fun loadError(errorMessage: String?) {
                    super.loadError(errorMessage)
                    onSuccess?.invoke(501, errorMessage)
                }

                override fun loadSuccess(returnData: StatusMessage?) {
                    if (returnData != null) {
                        onSuccess?.invoke(returnData.status, returnData.msg)
                    }
                }
            })
        addByClass(className, request)
    }

    //结束PK
    fun stopRegimentEndPK(className: Class<*>, onSuccess: ((Int, String?) -> Unit)? = null) {
        val params = NSRequestParams()
        // The error path reports status 500 with the message. On success the server's status and
        // msg are passed on, and a null body calls nothing.
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/regimentPk/stopEndPK",
            params, object : HttpCallBack<StatusMessage?>() {
                override fun loadSuccess(returnData: StatusMessage?) {
                    if (returnData != null) {
                        onSuccess?.invoke(returnData.status, returnData.msg)
                    }
                }

                override fun loadError(errorMessage: String?) {
                    super.loadError(errorMessage)
                    onSuccess?.invoke(500, errorMessage)
                }
            })
        addByClass(className, request)
    }
    //搜索主播
    fun searchAnchor(className: Class<*>, text: String, type: Int, onSuccess: ((List<RecommendData>?) -> Unit)? = null) {
        // text and type are sent unchanged. The reply is parsed as SearchFriendBean, and only its
        // list, or null, reaches the caller.
        val params = NSRequestParams()
        params.put("text", text)
        params.put("type", type)
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/normalPk/searchAnchor",
            params, object : HttpCallBack<SearchFriendBean?>() {
                override fun loadSuccess(returnData: SearchFriendBean?) {
                    onSuccess?.invoke(returnData?.list)
                }
            })
        addByClass(className, request)
    }
    /**
     * dstUid is a Long here. setMicQuietStateByUid posts to the same path with a String uid under
     * the same keys. The body is ignored.
     */
    fun setMicQuietState(className: Class<*>, dstUid: Long, state: Int, onSuccess: (() -> Unit)?=null){
        val requestParams = NSRequestParams()
        requestParams["dstUid"] = dstUid
        requestParams["state"] = state
        val request = HttpClient.getInstance().postParams("https://api.pk.example/live/normalPk/setMicQuietState", requestParams,object : HttpCallBack<Any?>(){
            override fun loadSuccess(returnData: Any?) {
                onSuccess?.invoke()
            }
        })
        addByClass(className, request)
    }
    /**
     * callBack is required and runs on any successful parse. The BaseResultCode contents are not
     * inspected. The target goes under dstUid, while the regiment version uses dstuid.
     */
    fun setCenterAnchor(className: Class<*>, uid: String, type: Int, callBack: () -> Unit){
        val requestParams = NSRequestParams()
        requestParams.put("dstUid", uid)
        requestParams.put("type", type)
        val request = HttpClient.getInstance().postParams("https://api.pk.example/live/normalPk/setCenterAnchor", requestParams,object : HttpCallBack<BaseResultCode?>(){
            override fun loadSuccess(returnData: BaseResultCode?) {
                callBack.invoke()
            }
        })
        addByClass(className, request)
    }
    /**
     * Shares the setMicQuietState path and keys, but takes the uid as a String. The callback is
     * built with a null context and versionCode = true.
     */
    fun setMicQuietStateByUid(className: Class<*>, uid: String, type: Int, callBack: () -> Unit){
        val requestParams = NSRequestParams()
        requestParams["dstUid"] = uid
        requestParams["state"] = type
        val request = HttpClient.getInstance().postParams("https://api.pk.example/live/normalPk/setMicQuietState", requestParams,object : HttpCallBack<BaseResultCode?>(null,versionCode = true){
            override fun loadSuccess(returnData: BaseResultCode?) {
                callBack.invoke()
            }
        })
        addByClass(className, request)
    }
    /**
     * The regiment counterpart of getAnchorTask. Its callback is built with (null, false, true)
     * instead of the default constructor.
     */
    fun getRegimentAnchorTask(className: Class<*>,rid:Int, onSuccess: ((AnchorTask?) -> Unit)? = null) {
        val params = NSRequestParams()
        params.put("rid", rid)
        val request = HttpClient.getInstance().get4("https://api.pk.example/live/regimentPk/getAnchorTask",
            params, object : HttpCallBack<AnchorTask?>(null,false,true) {
                override fun loadSuccess(returnData: AnchorTask?) {
                    onSuccess?.invoke(returnData)
                }
            })
        addByClass(className, request)
    }

    //主播设置连麦状态的接口
    fun setRegimentMicQuietState(className: Class<*>, uid: String, type: Int, callBack: () -> Unit){
        // Posts dstUid and state to the regiment path. callBack runs on any successful parse,
        // whatever the result code.
        val requestParams = NSRequestParams()
        requestParams["dstUid"] = uid
        requestParams["state"] = type
        val request = HttpClient.getInstance().postParams("https://api.pk.example/live/regimentPk/setMicQuietState", requestParams,object : HttpCallBack<BaseResultCode?>(){
            override fun loadSuccess(returnData: BaseResultCode?) {
                callBack.invoke()
            }
        })
        addByClass(className, request)
    }
    //设置主播为核心的接口
    fun setRegimentCenterAnchor(className: Class<*>, uid: String, type: Int, callBack: () -> Unit){
        // Sends the target under the lowercase key dstuid, together with type. The callback gets
        // (null, false, true), and callBack runs on any successful parse.
        val requestParams = NSRequestParams()
        requestParams.put("dstuid", uid)
        requestParams.put("type", type)
        val request = HttpClient.getInstance().postParams("https://api.pk.example/live/regimentPk/setCenterAnchor", requestParams,object : HttpCallBack<BaseResultCode?>(null,false,true){
            override fun loadSuccess(returnData: BaseResultCode?) {
                callBack.invoke()
            }
        })
        addByClass(className, request)
    }
}
