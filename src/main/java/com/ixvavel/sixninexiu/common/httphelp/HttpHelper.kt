/*
 * Wraps the app's live room, gift, activity, search, popup and report endpoints in one method
 * each, reached through a shared instance held in the companion. Each method picks a host constant
 * and a path, builds NSRequestParams from name/value pairs, and sends it by GET or POST through
 * HttpClient together with a response handler that turns the answer into calls of the caller's
 * lambdas. The overloads of get and post that take a class register the returned Call with
 * addByClass, so a screen that passed its own class can later stop its requests with
 * cancelByClass. Calls sent with a null class are never registered, and the two tag-based room
 * calls are kept with addByTag instead.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.text.TextUtils
import app.net2.ApiEndpoints
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.ToastUtils2
import app.topic.api.CallManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvavel.sixninexiu.bean.*
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.manager.dialog.PushConfigData
import okhttp3.Call
import okhttp3.Callback
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * The live room, gift, search, popup and report endpoints of the app. Each call builds its
 * parameters, sends them through [HttpClient] (which adds the common parameters and resolves the
 * host) and hands the parsed answer to the caller's lambdas on the main thread, through the
 * callbacks of this package. Calls made for a class are kept under it, so [cancelByClass] (or
 * [cancel], [cancelRequest], [cancelRequests]) stops them when that screen goes away.
 */
class HttpHelper : CallManager() {

    /**
     * Holds the shared instance and the host prefixes that every endpoint method builds its URL
     * from.
     */
    companion object {
        /**
         * lazy with HttpHelperFactory as its initializer builds the instance on first access,
         * using Kotlin's default synchronized mode, so concurrent first calls from several threads
         * still end up with one shared object.
         */
        private val holder: HttpHelper by lazy(HttpHelperFactory)

        /**
         * Both getters read the same lazy holder, so getInstance and getInstanceLazy always return
         * the same object, and either one triggers creation on first use.
         */
        @JvmStatic
        fun getInstance(): HttpHelper = holder

        /**
         * Kept beside getInstance for callers that use this name; it behaves exactly the same way.
         */
        @JvmStatic
        fun getInstanceLazy(): HttpHelper = holder

        /**
         * const val accepts only compile-time constants, so the ApiEndpoints hosts must be
         * constants too; the string templates below splice them in front of each path, for example
         * "$API/room/getBanList".
         */
        private const val API = ApiEndpoints.API_HOST
        /**
         * The WWW host serves the activity endpoints: weekStar, tenYears, yearGame, newYear,
         * yearTreasure and campGame.
         */
        private const val WWW = ApiEndpoints.WWW_HOST
        /**
         * Every statistics report in the last section goes to this host, and none of them reads
         * its answer.
         */
        private const val STAT = ApiEndpoints.STAT_HOST
    }

    /*------------------ request plumbing ------------------*/

    private fun get(url: String, params: NSRequestParams, callback: Callback): Call =
        HttpClient.getInstance().get4(url, params, callback)

    /**
     * Returns the Call so the class-taking overload below can register it; the callback is handed
     * straight to HttpClient.
     */
    private fun post(url: String, params: NSRequestParams, callback: Callback): Call =
        HttpClient.getInstance().postParams(url, params, callback)

    /**
     * When className is null the call is sent but never registered, so nothing here can cancel it
     * later; this is how the fire-and-forget reports and the class-less methods send.
     */
    private fun get(className: Class<*>?, url: String, params: NSRequestParams, callback: Callback) {
        // The request is started before it is registered, so a cancelByClass that runs between
        // these two lines will not reach this call.
        val call = get(url, params, callback)
        // Registering under the screen's class is what lets cancel, cancelRequest, cancelRequests
        // and prepare stop the call when that screen goes away.
        if (className != null) addByClass(className, call)
    }

    /**
     * The POST twin of the registering get: same null-class rule, same order of sending first and
     * registering afterwards.
     */
    private fun post(className: Class<*>?, url: String, params: NSRequestParams, callback: Callback) {
        val call = post(url, params, callback)
        if (className != null) addByClass(className, call)
    }

    /**
     * Puts each pair into a fresh NSRequestParams in argument order; nulls and non-string values
     * are passed to put as they are, so whatever encoding they get is decided inside
     * NSRequestParams.
     */
    private fun params(vararg pairs: Pair<String, Any?>): NSRequestParams {
        // A new object per call, so parameters never leak from one request into the next.
        val p = NSRequestParams()
        for ((k, v) in pairs) p.put(k, v)
        return p
    }

    /**
     * Hands the "data" member of a code 200 answer to [onSuccess], parsed into [type]; other codes
     * and failures go to [onFailure] with the code and the server's message.
     */
    private class DataCallback<T>(
        private val type: Type,
        private val onSuccess: ((T?) -> Unit)?,
        private val onFailure: ((Int, String?) -> Unit)? = null
    ) : JsonResponseHandler<BaseResultInfo>() {
        /**
         * A status other than 200, or an empty body, goes to onFailure with the handler's message
         * and onSuccess is skipped. Only a 200 with a body goes on to read the "data" member.
         */
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: BaseResultInfo?) {
            // isNullOrEmpty covers both a null body and "", so the JSONObject below never receives
            // either of them.
            if (statusCode != 200 || responseString.isNullOrEmpty()) {
                onFailure?.invoke(statusCode, message)
                return
            }
            // Parsing problems yield null rather than an error. For example
            // {"code":200,"data":[{...}]} with a List type gives the list, {"code":200} gives
            // null, and data that does not fit the type also gives null.
            val value: T? = try {
                // JSONObject.opt returns null for a missing key and JSONObject.NULL for an
                // explicit JSON null, so the check below has to test both.
                val raw = JSONObject(responseString).opt("data")
                // When String is the target, raw.toString() is used: a string member comes back as
                // it is, and an object or array member comes back as its JSON text, skipping Gson.
                if (raw == null || raw == JSONObject.NULL) null
                else if (type == String::class.java) raw.toString() as T
                else Gson().fromJson<T>(raw.toString(), type)
            } catch (e: Exception) {
                // A malformed body or a data member that does not match type is only printed; the
                // failure lambda is not called for it.
                e.printStackTrace()
                // This null still reaches onSuccess below, so a success lambda cannot tell missing
                // data from unreadable data.
                null
            }
            // Runs for every 200 answer with a body, even when value is null; callers such as
            // getShuffleRecommend replace null with an empty default.
            onSuccess?.invoke(value)
        }

        /**
         * Failures before any answer was parsed pass straight through with the handler's status
         * code and message.
         */
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            onFailure?.invoke(statusCode, errorMsg)
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type, such as List<YearTaskBoxBean>,
     * which a plain Class object cannot express; reified lets the inline function capture T at
     * each call site.
     */
    private inline fun <reified T> typeOf(): Type = object : TypeToken<T>() {}.type

    /*------------------ keeping calls ------------------*/

    fun addCall(className: Class<*>, call: Call) = addByClass(className, call)

    /**
     * cancel, cancelRequest, cancelRequests and prepare all forward to cancelByClass and only
     * differ in name.
     */
    fun cancel(className: Class<*>) = cancelByClass(className)

    /**
     * Same effect as cancel: stops every call registered under this class through the class-taking
     * get and post.
     */
    fun cancelRequest(className: Class<*>) = cancelByClass(className)

    /**
     * Same effect as cancel; calls kept by tag through addByTag are not passed to cancelByClass by
     * any of these four.
     */
    fun cancelRequests(className: Class<*>) = cancelByClass(className)

    /** Cancels what is still running for [className] before a new round of requests. */
    fun prepare(className: Class<*>) = cancelByClass(className)

    /*------------------ room ------------------*/

    fun getRoomShortInfo(tag: Any, rid: Any?, callback: ((EnterRoomShort?) -> Unit)?) {
        // Kept with addByTag under the caller's tag instead of a class, unlike most methods here;
        // the answer reaches the nullable lambda through EnterRoomShortCallback.
        val call = get("$API/v2/room_live/getRoomShortInfo", params("rid" to rid), EnterRoomShortCallback(callback))
        addByTag(tag, call)
    }

    /**
     * Same tag-based keeping as getRoomShortInfo, but for the room's entry icon.
     */
    fun getRoomIconInfo(tag: Any, rid: Any?, callback: ((EnterRoomIcon?) -> Unit)?) {
        // The Call returned by the plain get is registered by the caller's tag, so any object can
        // serve as the key.
        val call = get("$API/v2/room_live/getEnterRoomIcon", params("rid" to rid), EnterRoomIconCallback(callback))
        addByTag(tag, call)
    }

    /**
     * Alias that forwards its arguments unchanged to getRoomIconInfo.
     */
    fun requestEnterRoomIcon(tag: Any, rid: Any?, callback: ((EnterRoomIcon?) -> Unit)?) =
        getRoomIconInfo(tag, rid, callback)

    /**
     * Sends the same rid parameter as the room calls above, but registers the call under a class.
     */
    fun getAnchorInfo(className: Class<*>, rid: Any?, callback: ((DynamicAnchorInfo?) -> Unit)?) =
        get(className, "$API/v2/room_live/getAnchorInfo", params("rid" to rid), DynamicAnchorCallback(callback))

    /**
     * Alias of getAnchorInfo, arguments passed through unchanged.
     */
    fun requestAnchorInfo(className: Class<*>, rid: Any?, callback: ((DynamicAnchorInfo?) -> Unit)?) =
        getAnchorInfo(className, rid, callback)

    /**
     * The chat endpoints share the rooms/chat path apart from getChatGuide, which lives under
     * v2/room_live.
     */
    fun getChatGuide(className: Class<*>, rid: Any?, callback: ((ChatGuideBean) -> Unit)?) =
        get(className, "$API/v2/room_live/getChatGuide", params("rid" to rid), ChatGuideCallback(callback))

    /**
     * The chat history is handed over as a raw JSONArray, and onFail defaults to null so a caller
     * may ignore failures.
     */
    fun getChatLog(className: Class<*>, rid: Any?, onSuccess: ((JSONArray?) -> Unit)?, onFail: ((Int, String?) -> Unit)? = null) =
        get(className, "$API/rooms/chat/getChatLog", params("rid" to rid), JsonDataArrayCallback(onSuccess, onFail))

    /**
     * No parameters are sent; ChatWordCallback receives the lambda plus a null second argument.
     */
    fun getChatWord(className: Class<*>, callback: ((String?) -> Unit)?) =
        get(className, "$API/rooms/chat/getChatWord", NSRequestParams(), ChatWordCallback(callback, null))

    /**
     * The type argument is sent as the "type" parameter beside rid.
     */
    fun getThrustWord(className: Class<*>, rid: Any?, type: Any?, callback: ((String?) -> Unit)?) =
        get(className, "$API/rooms/chat/getThrustWord", params("rid" to rid, "type" to type), SendWordCallback(callback))

    /**
     * Success hands over the parsed list together with a string, and failure hands over a code and
     * message.
     */
    fun getChatWordList(className: Class<*>, rid: Any?, onSuccess: ((HotWordListBean?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)? = null) =
        get(className, "$API/rooms/chat/getHotWordList", params("rid" to rid), HotWordListCallback(onSuccess, onFail))

    /**
     * A fire-and-forget upload: BaseResultNoopCallback is given the answer, and nothing is
     * reported to the caller.
     */
    fun uploadHotWord(className: Class<*>, rid: Any?, word: String?, identifier: Any?) =
        post(className, "$API/rooms/chat/uploadHotWord", params("rid" to rid, "word" to word, "identifier" to identifier), BaseResultNoopCallback())

    /**
     * Sends rid only, then sorts the answer by status: 200 passes the message to onSuccess, 4202
     * passes it to onCharge, and any other status shows it as a long toast.
     */
    fun sendChatMessage(className: Class<*>, rid: Any?, onSuccess: ((String?) -> Unit)?, onCharge: ((String?) -> Unit)?) =
        post(className, "$API/rooms/chat/newUserChatTask", params("rid" to rid), object : JsonResponseHandler<BaseResultInfo>() {
            // The message, not the parsed data, is what reaches the lambdas, so callers get the
            // server's text.
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: BaseResultInfo?) {
                // For example, status 4202 with a message goes to onCharge, while 500 with the
                // same message only shows a toast.
                when (statusCode) {
                    // Both lambdas are nullable, so with a null onSuccess a 200 answer is dropped
                    // without any effect.
                    200 -> onSuccess?.invoke(message)
                    // 4202 is the only status besides 200 that reaches a caller's lambda.
                    4202 -> onCharge?.invoke(message)
                    else -> ToastUtils2.showLong(message)
                }
            }

            // Transport failures are dropped here: neither lambda is called and no toast is shown.
            override fun onFailure(statusCode: Int, errorMsg: String?) {}
        })

    /**
     * page is sent as the "page" parameter, so the caller tracks which page it asked for.
     */
    fun getOnlineUserList(className: Class<*>, rid: Any?, type: String?, page: Int, onSuccess: ((OnlineUserListBean?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)? = null) =
        get(className, "$API/rooms/user/getOnlineUserList", params("rid" to rid, "type" to type, "page" to page), OnlineUserListCallback(onSuccess, onFail))

    /**
     * Five parameters go out together: rid, type, time, uid and the caller's nullable lambdas.
     */
    fun getRoomFans(className: Class<*>, rid: Any?, type: String?, time: Int, uid: Any?, onSuccess: ((ContributionUserListBean?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)? = null) =
        get(className, "$API/room/getroomfans", params("rid" to rid, "type" to type, "time" to time, "uid" to uid), ContributionUserListCallback(onSuccess, onFail))

    /**
     * Unlike the methods around it, onFail has no default here and must be passed, even if as
     * null.
     */
    fun getContributionUserList(className: Class<*>, rid: Any?, onSuccess: ((ContributionTopUserListBean?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        get(className, "$API/room/getContributionTopUser", params("rid" to rid), ContributionTopUserListCallback(onSuccess, onFail))

    /**
     * The failure lambda receives only a message, with no code.
     */
    fun getHotAnchorRank(className: Class<*>, rid: Any?, onSuccess: ((AnchorHotRankData?) -> Unit)?, onFail: ((String?) -> Unit)? = null) =
        get(className, "$API/room/getHotAnchorRank", params("rid" to rid), AnchorHotRankCallback(onSuccess, onFail))

    /**
     * A single lambda gets both the result and a message.
     */
    fun getEarningsTotal(className: Class<*>, rid: Any?, callback: ((EarningsResult?, String?) -> Unit)?) =
        get(className, "$API/room/getEarningsTotal", params("rid" to rid), EarningsCallback(callback))

    /**
     * Paged like getOnlineUserList: the caller supplies page and keeps track of it.
     */
    fun getSendGiftHistory(className: Class<*>, rid: Any?, page: Int, onSuccess: ((GiftHistoryResult?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)? = null) =
        get(className, "$API/room/getSendGiftHistory", params("rid" to rid, "page" to page), GiftHistoryCallback(onSuccess, onFail))

    /**
     * Only the uid of currentUser is sent, and a null currentUser sends a null uid.
     */
    fun getUserInfoInRoom(className: Class<*>, dstUid: Any?, rid: Any?, currentUser: UserBase?, viewState: Any?, onSuccess: ((MBUserInfo?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)? = null) =
        get(className, "$API/user/getUserInfoInRoom", params("dstuid" to dstUid, "rid" to rid, "uid" to currentUser?.uid, "viewState" to viewState), MBUserInfoCallback(onSuccess, onFail))

    /**
     * Three room and user ids are sent; the result reaches a single nullable lambda.
     */
    fun getPersonalRelation(className: Class<*>, dstUid: Any?, rid: Any?, dstRid: Any?, callback: ((PersonalInfoWebBean?) -> Unit)?) =
        get(className, "$API/user/getPersonalRelation", params("dstuid" to dstUid, "rid" to rid, "dstrid" to dstRid), PersonalInfoCallback(callback))

    /**
     * The URL comes whole from ApiEndpoints.USER_ALL_INFO_URL instead of being built from a host
     * constant.
     */
    fun getUserAllInfo(className: Class<*>, uid: Any?, callback: ((UserPageInfoBean?, String?) -> Unit)?) =
        get(className, ApiEndpoints.USER_ALL_INFO_URL, params("uid" to uid), UserPageInfoCallback(callback))

    /**
     * BanListCallback's result is cast without a check to List<BanListData>?, so a list holding
     * other element types only fails later, when an element is read.
     */
    fun getBanList(className: Class<*>, rid: Any?, uid: Any?, callback: (List<BanListData>?) -> Unit) =
        get(className, "$API/room/getBanList", params("rid" to rid, "uid" to uid), BanListCallback { @Suppress("UNCHECKED_CAST") callback(it as List<BanListData>?) })

    /**
     * The non-null callback receives no data; it is handed to BannedListCallback.
     */
    fun setRemoveBanList(className: Class<*>, rid: Any?, dstUid: Any?, type: Int, callback: () -> Unit) =
        post(className, "$API/room/removeBanList", params("rid" to rid, "dstuid" to dstUid, "type" to type), BannedListCallback(callback))

    /**
     * The nullable callback has no parameters; SuccessToastCallback receives it.
     */
    fun setUserDeleteRoomManager(className: Class<*>, rid: Any?, dstUid: Any?, callback: (() -> Unit)?) =
        post(className, "$API/room/deleteRoomManager", params("rid" to rid, "dstuid" to dstUid), SuccessToastCallback(callback))

    /**
     * A heartbeat-style check whose answer is ignored, though it is still registered under the
     * class.
     */
    fun checkUserHeart(className: Class<*>, uid: Any?, rid: Any?) =
        get(className, "$API/room/checkUserHeart", params("uid" to uid, "rid" to rid), BaseResultNoopCallback())

    /**
     * JsonStatusCallback passes the callback a nullable Int.
     */
    fun checkWatchTask(className: Class<*>, uid: Any?, rid: Any?, callback: ((Int?) -> Unit)?) =
        get(className, "$API/task/checkWatchTask", params("uid" to uid, "rid" to rid), JsonStatusCallback(callback))

    /**
     * No parameters are sent; the lambda's parameter type is non-null.
     */
    fun getCurrentWatchTask(className: Class<*>, callback: ((TotalWatchTaskResultBean) -> Unit)?) =
        get(className, "$API/task/getCurrentWatchTask", NSRequestParams(), TotalWatchTaskCallback(callback))

    /**
     * Sends only the type, and the answer is ignored.
     */
    fun taskStat(className: Class<*>, type: String?) =
        get(className, "$API/task/taskStat", params("type" to type), BaseResultNoopCallback())

    /**
     * Same endpoint and parameters as getFollowData, but without a failure lambda;
     * AttentionGuideCallback is one lambda shape that fits here.
     */
    fun requestAttention(className: Class<*>, rid: Any?, callback: ((PKAttentionResult?, String?) -> Unit)?) =
        get(className, "$API/user/getFollowStatus", params("rid" to rid), PKAttentionCallback(callback))

    /**
     * PKAttentionCallback gets both lambdas here, while requestAttention gives it only one.
     */
    fun getFollowData(className: Class<*>, rid: Any?, onSuccess: ((PKAttentionResult?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        get(className, "$API/user/getFollowStatus", params("rid" to rid), PKAttentionCallback(onSuccess, onFail))

    /**
     * Alias of getFollowData, arguments passed through unchanged.
     */
    fun getPkAttentionStatus(className: Class<*>, rid: Any?, onSuccess: ((PKAttentionResult?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        getFollowData(className, rid, onSuccess, onFail)

    /**
     * A second alias of getFollowData, with the same behaviour.
     */
    fun requestPkAttentionStatus(className: Class<*>, rid: Any?, onSuccess: ((PKAttentionResult?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        getFollowData(className, rid, onSuccess, onFail)

    /**
     * Goes to the pk3v3 path; both lambdas are required parameters, though each may be null.
     */
    fun getPkInitInfo(className: Class<*>, rid: Any?, onSuccess: ((MBLive3V3DataInfo?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        get(className, "$API/live/pk3v3/getPkInitInfo", params("rid" to rid), MBLive3V3Callback(onSuccess, onFail))

    /**
     * The failure lambda receives only a message.
     */
    fun getPkBlackHouseInfo(className: Class<*>, rid: Any?, onSuccess: ((PKBlackHouseBean?) -> Unit)?, onFail: ((String?) -> Unit)?) =
        get(className, "$API/live/normalPk/getBlackHouseInfo", params("rid" to rid), PKBlackHouseCallback(onSuccess, onFail))

    /**
     * With a null class the call cannot be cancelled, and the callback's value is cast to
     * SummerPkData? before it is handed on.
     */
    fun getSummerPkInfo(rid: Any?, callback: ((SummerPkData?) -> Unit)?) =
        get(null, "$API/live/summerPk/getSummerPkInfo", params("rid" to rid), SummerPkDataCallback { callback?.invoke(it as SummerPkData?) })

    /**
     * Not registered under any class, and the callback's parameter is non-null.
     */
    fun getRoomDressUp(rid: Any?, callback: (PartyDressUpData) -> Unit) =
        get(null, "$API/rooms/party/getRoomDressUp", params("rid" to rid), PartyDressUpCallback(callback))

    /**
     * The same rid parameter is used, handled by LuckyBagCallback.
     */
    fun getRoomLuckyBagInfo(className: Class<*>, rid: Any?, callback: ((LuckyBagInfo?) -> Unit)?) =
        get(className, "$API/rooms/luckyBag/getRoomLuckyBagInfo", params("rid" to rid), LuckyBagCallback(callback))

    /**
     * Uses the same LuckyBagInfo result type as getRoomLuckyBagInfo, but a different endpoint and
     * handler.
     */
    fun getTycoonBagInit(className: Class<*>, rid: Any?, callback: ((LuckyBagInfo?) -> Unit)?) =
        get(className, "$API/rooms/luckyBag/getTycoonBagInit", params("rid" to rid), LuckyBagDataCallback(callback))

    /**
     * The bag id is sent as bag_id, and the callback's value is cast without a check to
     * List<LuckyBagLotteryInfo>?.
     */
    fun getOneLuckyBagLotteryInfo(className: Class<*>, rid: Any?, bagId: Any?, callback: ((List<LuckyBagLotteryInfo>?) -> Unit)?) =
        get(className, "$API/rooms/luckyBag/getOneLuckyBagLotteryInfo", params("rid" to rid, "bag_id" to bagId),
            LuckyBagLotteryCallback { @Suppress("UNCHECKED_CAST") callback?.invoke(it as List<LuckyBagLotteryInfo>?) })

    /**
     * Handled by RedBagCallback.
     */
    fun getRoomRedPackInit(className: Class<*>, rid: Any?, callback: ((RedBagBean?) -> Unit)?) =
        get(className, "$API/rooms/redPack/getRoomRedPackInit", params("rid" to rid), RedBagCallback(callback))

    /**
     * onEmpty is a separate lambda with no parameters, handed to CustomDialogResultCallback beside
     * onSuccess.
     */
    fun getCustomizedPackUrl(className: Class<*>, rid: Any?, onSuccess: ((Any?) -> Unit)?, onEmpty: (() -> Unit)?) =
        get(className, "$API/rooms/pack/getCustomizedPackUrl", params("rid" to rid), CustomDialogResultCallback(onSuccess, onEmpty))

    /**
     * The answer is ignored.
     */
    fun getFirstRechargeNote(className: Class<*>, rid: Any?) =
        get(className, "$API/pay/firstRecharge/getNote", params("rid" to rid), BaseResultNoopCallback())

    /**
     * JsonDataStringCallback2 passes a nullable string to the callback.
     */
    fun checkCarveupDesc(className: Class<*>, callback: ((String?) -> Unit)?) =
        get(className, "$API/rooms/carveup/checkDesc", NSRequestParams(), JsonDataStringCallback2(callback))

    /**
     * The failure lambda has no parameters.
     */
    fun checkRankListIfShow(className: Class<*>, onSuccess: ((RankListIfShow?) -> Unit)?, onFailure: (() -> Unit)?) =
        get(className, "$API/room/checkRankListIfShow", NSRequestParams(), RankListCallback(onSuccess, onFailure))

    /**
     * The callback runs only when the handler's value is a RankStatusBean; a null or any other
     * type is dropped without calling anything.
     */
    fun getRankStatus(className: Class<*>, rid: Any?, callback: (RankStatusBean) -> Unit) =
        get(className, "$API/room/getRankStatus", params("rid" to rid), RankStatusCallback { (it as? RankStatusBean)?.let(callback) })

    /**
     * Both switches are sent together as rank_status and game_rank_status; the handler gets a null
     * lambda.
     */
    fun switchRankStatus(className: Class<*>, rid: Any?, rankStatus: Any?, gameRankStatus: Any?) =
        post(className, "$API/room/switchRankStatus", params("rid" to rid, "rank_status" to rankStatus, "game_rank_status" to gameRankStatus), ToastOnlyCallback(null))

    /**
     * SuccessOnlyCallback receives a non-null callback with no parameters.
     */
    fun setDataCardSwitch(className: Class<*>, type: Int, callback: () -> Unit) =
        post(className, "$API/room/setDataCardSwitch", params("type" to type), SuccessOnlyCallback(callback))

    /**
     * The value is cast to RoomBottomGiftInfoBean? before the nullable callback is called.
     */
    fun getRoomBottomGiftInfo(className: Class<*>, rid: Any?, type: Any?, callback: ((RoomBottomGiftInfoBean?) -> Unit)?) =
        get(className, "$API/room/getRoomBottomGiftInfo", params("rid" to rid, "type" to type), RoomBottomGiftInfoCallback { callback?.invoke(it as RoomBottomGiftInfoBean?) })

    /**
     * gid is an Int here, and the answer is ignored.
     */
    fun setRoomBottomGiftState(className: Class<*>, rid: Any?, gid: Int) =
        post(className, "$API/room/setRoomBottomGiftState", params("rid" to rid, "gid" to gid), BaseResultNoopCallback())

    /**
     * rid comes before className in this signature, unlike most methods in this file.
     */
    fun getWebViewAssemblyInfo(rid: String?, className: Class<*>, callback: ((LiveActivityLocationBean?) -> Unit)?) =
        get(className, "$API/room/getWebViewAssemblyInfo", params("rid" to rid), LiveActivityLocationCallback { callback?.invoke(it) })

    /**
     * Goes to the WWW host, and the value is cast to WeekStartOpenBoxBean?.
     */
    fun openBox(className: Class<*>, rid: Any?, callback: (WeekStartOpenBoxBean?) -> Unit) =
        post(className, "$WWW/activity/weekStar/openBox", params("rid" to rid), WeekStartOpenBoxCallback { callback(it as WeekStartOpenBoxBean?) })

    /**
     * The answer is ignored.
     */
    fun pushConsumeTip(className: Class<*>, rid: Any?) =
        get(className, "$API/room/pushConsumeTip", params("rid" to rid), BaseResultNoopCallback())

    /**
     * ExitRecRoomCallback receives className as well as the callback.
     */
    fun getCloseRecRoom(className: Class<*>, page: Int, callback: (Int, ExitRecRoomBean?) -> Unit) =
        get(className, "$API/v2/room_live/getCloseRecRoom", params("page" to page), ExitRecRoomCallback(callback, className))

    /**
     * Not registered under a class, and the answer is ignored.
     */
    fun setCloseWin(select: Any?) =
        post(null, "$API/v2/room_live/setCloseWin", params("status" to select), BaseResultNoopCallback())

    /**
     * isUp and page are sent together; onSuccess takes a non-null RecommendRoomData.
     */
    fun getRecommendRoomList(className: Class<*>, isUp: Any?, page: Int, onSuccess: ((RecommendRoomData) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        get(className, "$API/v2/room_live/getRecommendRoomList", params("isUp" to isUp, "page" to page), RecommendRoomCallback(onSuccess, onFail))

    /** An upload token for one mp4 video (the first of the answer); null on failure or when there is none. */
    fun getUploadToken(callback: (UploadToken?) -> Unit) =
        get(null, "$API/dynamic/dynamic/getUploadToken", params("suffix" to "mp4"), object : JsonResponseHandler<UploadTokenResult>() {
            // Only a 200 answer yields a token, and then only the first element, so an empty or
            // missing list also gives null.
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: UploadTokenResult?) {
                callback(if (statusCode == 200) data?.data?.firstOrNull() else null)
            }

            // Transport failures also call back with null, so the callback runs once whether the
            // request succeeds or fails.
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                callback(null)
            }
        })

    /** A room to jump to: the whole answer, {"code", "message", "data": {"rid", "room_type"}}; null on failure. */
    fun getRecRid(callback: (TPNSRandomRoomResult?) -> Unit) =
        get(null, "$API/v2/room_live/getRecRid", NSRequestParams(), object : JsonResponseHandler<TPNSRandomRoomResult>() {
            // The parsed object is passed whatever the status is, so the callback must check the
            // code inside the result.
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: TPNSRandomRoomResult?) {
                callback(data)
            }

            // A failure produces null, which is distinct from a parsed result with a non-200 code.
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                callback(null)
            }
        })

    /**
     * onFailure is left at null, so non-200 answers and transport failures never reach callback; a
     * null or unreadable data member becomes an empty list.
     */
    fun getShuffleRecommend(className: Class<*>, roomType: Any?, rid: Any?, size: Int, callback: (List<AdviseAnchorInfo>) -> Unit) =
        get(className, "$API/v2/room_live/getShuffleRecommend", params("roomType" to roomType, "rid" to rid, "size" to size),
            DataCallback<List<AdviseAnchorInfo>>(typeOf<List<AdviseAnchorInfo>>(), { callback(it ?: emptyList()) }))

    /**
     * The anchors are serialized with Gson into one "list" string parameter, and a null list is
     * sent as an empty JSON array.
     */
    fun getBatchRoomStatus(className: Class<*>, anchors: List<*>?, onSuccess: ((RoomStatusData) -> Unit)?, onError: ((Int, String?) -> Unit)?) =
        post(className, "$API/v2/room_live/getBatchRoomStatus", params("list" to Gson().toJson(anchors ?: emptyList<Any>())), RoomStatusCallback(onSuccess, onError))

    /*------------------ pk / rank ------------------*/

    fun getTeamInitInfo(callback: ((Int?) -> Unit)?) =
        get(null, "https://api.pk.example/live/regimentPk/getTeamInitInfo", NSRequestParams(), JsonStatusCallback(callback))

    /**
     * rid is a nullable String here, and the call goes to the WWW host.
     */
    fun getTenYearsTab(className: Class<*>, rid: String?, callback: (TenYearsMainBean?) -> Unit) =
        get(className, "$WWW/activity/tenYears/getTab", params("rid" to rid), TenYearsMainCallback(callback))

    /**
     * A null or unreadable data member is replaced by a default YearPkResult(), so onSuccess
     * always receives an object.
     */
    fun requestBossPkResult(className: Class<*>, onSuccess: (YearPkResult) -> Unit, onFail: (Int, String?) -> Unit) =
        get(className, "$WWW/activity/yearGame/bossPkResult", NSRequestParams(), DataCallback<YearPkResult>(YearPkResult::class.java, { onSuccess(it ?: YearPkResult()) }, onFail))

    /**
     * rank_uid is a non-null String, while ranking is sent as given.
     */
    fun requestUserPkResult(className: Class<*>, ranking: Any?, rankUid: String, onSuccess: (YearPkResult) -> Unit, onFail: (Int, String?) -> Unit) =
        get(className, "$WWW/activity/yearGame/userPkResult", params("ranking" to ranking, "rank_uid" to rankUid), DataCallback<YearPkResult>(YearPkResult::class.java, { onSuccess(it ?: YearPkResult()) }, onFail))

    /**
     * StatusMessageCallback passes both a status and a message to the single lambda.
     */
    fun getYearGameRemind(className: Class<*>, callback: (Int, String?) -> Unit) =
        get(className, "$WWW/activity/yearGame/getRemind", NSRequestParams(), StatusMessageCallback(callback))

    /**
     * DataCallback parses data into a List<YearTaskBoxBean> through typeOf, and null becomes an
     * empty list.
     */
    fun openYearArenaBox(className: Class<*>, onSuccess: (List<YearTaskBoxBean>) -> Unit, onFail: (Int, String?) -> Unit) =
        post(className, "$WWW/activity/yearGame/openArenaBox", NSRequestParams(), DataCallback<List<YearTaskBoxBean>>(typeOf<List<YearTaskBoxBean>>(), { onSuccess(it ?: emptyList()) }, onFail))

    /**
     * The same list handling as openYearArenaBox, with rid and kid sent as parameters.
     */
    fun yearOpenRoomBox(className: Class<*>, rid: Any?, kid: Any?, onSuccess: (List<YearTaskBoxBean>) -> Unit, onFail: (Int, String?) -> Unit) =
        post(className, "$WWW/activity/yearGame/openRoomBox", params("rid" to rid, "kid" to kid), DataCallback<List<YearTaskBoxBean>>(typeOf<List<YearTaskBoxBean>>(), { onSuccess(it ?: emptyList()) }, onFail))

    /**
     * Fire-and-forget, never registered under a class.
     */
    fun upClickNewYear(rid: Any?, result: Any?) =
        post(null, "$WWW/activity/newYear/upClick", params("rid" to rid, "result" to result), BaseResultNoopCallback())

    /**
     * No parameters are sent, and the answer goes to ShareFailureCallback.
     */
    fun shareYearTreasureActivity() =
        get(null, "$WWW/activity/yearTreasure/share", NSRequestParams(), ShareFailureCallback())

    /**
     * The second argument of onSuccess is the raw response string, not the server's message.
     */
    fun requestSettingMvp(className: Class<*>, pkid: Any?, mvpSize: Any?, onSuccess: (SettingMvpResult?, String?) -> Unit, onFail: (Int, String?) -> Unit) =
        post(className, "$WWW/activity/campGame/settingMvp", params("pkid" to pkid, "mvp_size" to mvpSize),
            object : JsonResponseHandler<SettingMvpResult>() {
                // Called for any parsed answer, whatever the status, so callers must check the
                // code themselves.
                override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: SettingMvpResult?) {
                    onSuccess(data, responseString)
                }

                // The second parameter here holds the handler's error text, despite its name.
                override fun onFailure(statusCode: Int, responseString: String?) {
                    onFail(statusCode, responseString)
                }
            })

    /**
     * Uses the same path as getUserInfo but sends dstuid, rid, source and type, and hands over the
     * parsed UserInfoResult with the raw string.
     */
    fun requestUserBase(className: Class<*>, uid: Any?, rid: Any?, source: Any?, type: Int, onSuccess: (UserInfoResult?, String?) -> Unit, onFail: (Int, String?) -> Unit) {
        val successCallback = onSuccess
        val failureCallback = onFail
        get(className, "$API/user/getuserinfo", params("dstuid" to uid, "rid" to rid, "source" to source, "type" to type),
            object : JsonResponseHandler<UserInfoResult>() {
                // As in requestSettingMvp, success passes data together with the raw response
                // string, whatever the status.
                override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: UserInfoResult?) {
                    successCallback(data, responseString)
                }

                // Failures forward the status code and the error text unchanged.
                override fun onFailure(statusCode: Int, responseString: String?) {
                    failureCallback(statusCode, responseString)
                }
            })
    }

    /*------------------ gifts ------------------*/

    fun requestGiftList(className: Class<*>, roomInfo: RoomInfo?, onSuccess: ((GiftInfoResultNew?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        get(className, "$API/rooms/gift/getGiftList", params("rid" to roomInfo?.rid), GiftInfoCallback(onSuccess, onFail))

    /**
     * The caller's lambdas return Any?; they are wrapped so that GiftInfoCallback receives lambdas
     * returning Unit, and their return values are dropped.
     */
    fun getAllGiftListByTag(className: Class<*>, roomInfo: RoomInfo?, onSuccess: ((GiftInfoResultNew?, String?) -> Any?)?, onFail: ((Int, String?) -> Any?)?, curCardId: Any?) =
        get(className, "$API/rooms/gift/getAllGiftListByTag", params("rid" to roomInfo?.rid, "cur_card_id" to curCardId),
            GiftInfoCallback({ r, m -> onSuccess?.invoke(r, m) }, { c, m -> onFail?.invoke(c, m) }))

    /**
     * Four values are sent, including two card ids; both the answer and any transport failure
     * reach the caller.
     */
    fun getGiftListWithOrder(className: Class<*>, rid: String?, actNewUserGift: String?, curCardId: Any?, curCardId2: Any?, callback: ((BaseResultInfo?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        get(className, "$API/rooms/gift/getStockGiftList", params("rid" to rid, "act_new_user_gift" to actNewUserGift, "cur_card_id" to curCardId, "cur_card_id2" to curCardId2), ResultOrFailCallback(callback, onFail))

    /**
     * A null or empty url falls back to the default stock list path, so the url!! is reached only
     * when url is non-empty.
     */
    fun getStockGifts(className: Class<*>, rid: String?, actNewUserGift: String?, curCardId: Any?, url: String?, callback: ((BaseResultInfo?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        get(className, if (TextUtils.isEmpty(url)) "$API/rooms/gift/getStockGiftList" else url!!,
            params("rid" to rid, "act_new_user_gift" to actNewUserGift, "cur_card_id" to curCardId), ResultOrFailCallback(callback, onFail))

    /** Hands every answer to [callback] as BaseResultCallback does, and transport failures to [onFail]. */
    private class ResultOrFailCallback(
        private val callback: ((BaseResultInfo?, String?) -> Unit)?,
        private val onFail: ((Int, String?) -> Unit)?
    ) : JsonResponseHandler<BaseResultInfo>() {
        // Every answer reaches callback with the parsed object and the raw string, including
        // non-200 ones.
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
            callback?.invoke(response, responseString)
        }

        // Only transport-level failures reach onFail.
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            onFail?.invoke(statusCode, errorMsg)
        }
    }

    /**
     * BaseResultCallback receives only the single callback, with no failure lambda.
     */
    fun requestGiftConfig(className: Class<*>, type: Any?, callback: ((BaseResultInfo?, String?) -> Unit)?) =
        get(className, "$API/rooms/gift/getGiftConfig", params("type" to type), BaseResultCallback(callback))

    /**
     * The map is cast without a check to HashMap<Int, Long>?.
     */
    fun requestGiftCountDown(className: Class<*>, onSuccess: ((HashMap<Int, Long>?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        get(className, "$API/rooms/gift/getGiftCountDown", NSRequestParams(),
            GiftExpireTimeCallback({ d, m -> @Suppress("UNCHECKED_CAST") onSuccess?.invoke(d as HashMap<Int, Long>?, m) }, onFail))

    /**
     * Uses the same handler and cast as requestGiftCountDown, but the expire-time endpoint.
     */
    fun getGiftExpirTime(className: Class<*>, onSuccess: ((HashMap<Int, Long>?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        get(className, "$API/rooms/gift/getGiftExpireTime", NSRequestParams(),
            GiftExpireTimeCallback({ d, m -> @Suppress("UNCHECKED_CAST") onSuccess?.invoke(d as HashMap<Int, Long>?, m) }, onFail))

    /**
     * gid comes first and is a non-null String; onFail defaults to null.
     */
    fun getGiftExpireInfo(gid: String, className: Class<*>, onSuccess: ((BaseGiftExpireInfo?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)? = null) =
        get(className, "$API/rooms/gift/getGiftExpireInfo", params("gid" to gid), BaseGiftExpireCallback(onSuccess, onFail))

    /**
     * rid, dstuid and gid are sent together.
     */
    fun getGiftMessage(className: Class<*>, rid: Any?, dstUid: Any?, gid: Any?, onSuccess: ((QinmiGiftMessageBean?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        get(className, "$API/rooms/gift/getGiftMessage", params("rid" to rid, "dstuid" to dstUid, "gid" to gid), QinmiGiftMessageCallback(onSuccess, onFail))

    /**
     * Handled by NewUserTreasureCallback.
     */
    fun getGiftInfo(className: Class<*>, callback: ((NewUserInteractionTreasureBean?) -> Unit)?) =
        get(className, "$API/rooms/gift/getNewUserGiftInfo", NSRequestParams(), NewUserTreasureCallback(callback))

    /**
     * The receiver's dstuid is taken from roomInfo.uid, and type is passed to SendGiftCallback as
     * well as sent in the request.
     */
    fun sendGift(className: Class<*>, roomInfo: RoomInfo?, type: Int, count: Int, gid: String?, onSuccess: (() -> Unit)?, onNotEnough: (() -> Unit)?) =
        post(className, "$API/send/sendGift", params("rid" to roomInfo?.rid, "dstuid" to roomInfo?.uid, "type" to type, "count" to count, "gid" to gid), SendGiftCallback(type, onSuccess, onNotEnough))

    /**
     * Sends rid, uid and the gift's gid; the overload below adds cur_card_id, and both hand the
     * callback an Int and a JSONObject.
     */
    fun sendComboGift(className: Class<*>, giftInfo: GiftInfo?, rid: Any?, uid: String?, callback: ((Int, JSONObject) -> Unit)?) =
        post(className, "$API/send/sendComboGift", params("rid" to rid, "uid" to uid, "gid" to giftInfo?.gid), ComboGiftCallback(callback))

    /** The same combo send for a panel bound to a gift card: the card id goes along as cur_card_id. */
    fun sendComboGift(className: Class<*>, giftInfo: GiftInfo?, rid: Any?, uid: String?, callback: ((Int, JSONObject) -> Unit)?, curCardId: Any?) =
        post(className, "$API/send/sendComboGift", params("rid" to rid, "uid" to uid, "gid" to giftInfo?.gid, "cur_card_id" to curCardId), ComboGiftCallback(callback))

    /**
     * The caller supplies the raw OkHttp Callback, and an empty url falls back to the default
     * path; the call is never registered under a class.
     */
    fun sendStockGift(rid: Any?, gmid: String, url: String, callback: Callback) =
        post(null, if (TextUtils.isEmpty(url)) "$API/send/sendStockGift" else url, params("rid" to rid, "gmid" to gmid), callback)

    /**
     * The raw Callback gets the answer directly, without any wrapper from this class.
     */
    fun checkGameInfo(className: Class<*>, gmid: String, callback: Callback) =
        get(className, "$API/game/checkGameInfo", params("gmid" to gmid), callback)

    /**
     * The caller builds the whole parameter set and the answer is ignored.
     */
    fun requestAnchorGift(className: Class<*>, params: NSRequestParams) =
        post(className, "$API/send/sendAnchorGift", params, BaseResultNoopCallback())

    /**
     * Same as requestAnchorGift but posts to the voice-room setting endpoint.
     */
    fun setVoiceGift(className: Class<*>, params: NSRequestParams) =
        post(className, "$API/voiceroom/setVoiceGift", params, VoiceGiftSettingCallback())

    /**
     * Sends no parameters; UserInfoUpdateCallback receives onDone.
     */
    fun getUserInfo(className: Class<*>, onDone: (() -> Unit)?) =
        get(className, "$API/user/getuserinfo", NSRequestParams(), UserInfoUpdateCallback(onDone))

    /**
     * The callback takes a nullable MorningDewInfo.
     */
    fun getUserBatInfo(className: Class<*>, callback: (MorningDewInfo?) -> Unit) =
        get(className, "$API/user/getUserBatInfo", NSRequestParams(), MorningDewCallback(callback))

    /**
     * gid is sent and also given to the handler, and the success lambda receives the banner plus
     * an Int.
     */
    fun getAnchorLoveBannerInfos(className: Class<*>, gid: Int, rid: Any?, onSuccess: ((GiftBannerInfo?, Int) -> Unit)?, onFail: ((Int) -> Unit)?, curCardId: Any?) =
        get(className, "$API/rooms/gift/getAnchorLoveBanner", params("gid" to gid, "rid" to rid, "cur_card_id" to curCardId),
            GiftBannerDataCallback({ d, c -> onSuccess?.invoke(d as GiftBannerInfo?, c) }, gid, onFail))

    /**
     * Same shape as getAnchorLoveBannerInfos, but on the getBannerByGid endpoint with
     * GiftBannerIndexCallback.
     */
    fun getBannerByGid(className: Class<*>, gid: Int, rid: Any?, onSuccess: ((GiftBannerInfo?, Int) -> Unit)?, onFail: ((Int) -> Unit)?, curCardId: Any?) =
        get(className, "$API/rooms/gift/getBannerByGid", params("gid" to gid, "rid" to rid, "cur_card_id" to curCardId),
            GiftBannerIndexCallback({ d, c -> onSuccess?.invoke(d as GiftBannerInfo?, c) }, gid, onFail))

    /**
     * Goes to the WWW host and sends no parameters.
     */
    fun getLastWeekInfoList(className: Class<*>, onSuccess: ((GiftWeekResult?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        get(className, "$WWW/activity/weekStar/getLastWeekInfoList", NSRequestParams(), GiftWeekResultCallback(onSuccess, onFail))

    /**
     * The failure lambda gets only a message and defaults to null.
     */
    fun getNamingPanelInfo(className: Class<*>, gid: Any?, onSuccess: ((GiftNamingData?) -> Unit)?, onFail: ((String?) -> Unit)? = null) =
        get(className, "$API/rooms/gift/getNamingPanelInfo", params("gid" to gid), GiftNamingCallback(onSuccess, onFail))

    /**
     * Wraps onSuccess so that a null lambda is passed over safely.
     */
    fun getWeekStarGiftLastInfo(className: Class<*>, gid: Any?, onSuccess: ((GiftNamingNewData?) -> Unit)?, onFail: ((String?) -> Unit)? = null) =
        get(className, "$WWW/activity/weekStar/getGiftLastInfo", params("gid" to gid), GiftNamingCallback2({ onSuccess?.invoke(it) }, onFail))

    /**
     * Both lambdas are required and take no arguments.
     */
    fun drawGifts(className: Class<*>, rid: Any?, onSuccess: () -> Unit, onFail: () -> Unit) =
        post(className, "$API/pay/firstRecharge/drawGifts", params("rid" to rid), SimpleResultCallback(onSuccess, onFail))

    /**
     * The callback's parameter is non-null.
     */
    fun getRechargeTanInfo(className: Class<*>, callback: (TotalRechargeResultbean) -> Unit) =
        get(className, "$API/pay/totalRecharge/getTanInfo", NSRequestParams(), TotalRechargeCallback(callback))

    /**
     * Not registered under a class; the answer is ignored.
     */
    fun updateRechargeAgreementStatus(status: Int) =
        post(null, "$API/pay/updateRechargeAgreementStatus", params("status" to status), BaseResultNoopCallback())

    /**
     * The value is cast to SpendingLimitOptionBean?.
     */
    fun getSendGiftRemindOption(className: Class<*>, callback: (SpendingLimitOptionBean?) -> Unit) =
        get(className, "$API/user/getSendGiftRemindOption", NSRequestParams(), SpendingLimitOptionCallback { callback(it as SpendingLimitOptionBean?) })

    /**
     * Alias that sends the same GET request as getSendGiftRemindOption.
     */
    fun sendGiftRemindOption(className: Class<*>, callback: (SpendingLimitOptionBean?) -> Unit) =
        getSendGiftRemindOption(className, callback)

    /**
     * The callback takes a non-null String.
     */
    fun getStealthCardInfo(className: Class<*>, callback: (String) -> Unit) =
        get(className, "$API/user/getStealthCardInfo", NSRequestParams(), StealthCardInfoCallback(callback))

    /**
     * UnreadNumCallback passes an Int.
     */
    fun getFlyScreenNum(className: Class<*>, callback: ((Int) -> Unit)?) =
        get(className, "$API/rooms/flyScreen/getNum", NSRequestParams(), UnreadNumCallback(callback))

    /*------------------ home, search, popups ------------------*/

    fun getCityList(className: Class<*>, callback: ((List<CitySelect>?) -> Unit)?) =
        get(className, "$API/dynamic/city/getCityList", NSRequestParams(), CitySelectCallback(callback))

    /**
     * onEmpty takes no parameters.
     */
    fun getAdvertByPosition(className: Class<*>, position: Any?, onSuccess: ((List<AdvertByPositiondata>?) -> Unit)?, onEmpty: (() -> Unit)?) =
        get(className, "$API/channel/main/getAdvertByPosition", params("position" to position), AdvertByPositionCallback(onSuccess, onEmpty))

    /**
     * Sends type, rid and activity_id.
     */
    fun getActTypeList(className: Class<*>, type: Int, rid: String?, activityId: Any?, callback: (ActivityCenterInfo?) -> Unit) =
        get(className, "$API/activity/center/getActTypeList", params("type" to type, "rid" to rid, "activity_id" to activityId), ActivityCenterCallback(callback))

    /**
     * PercentGridCallback passes an untyped value.
     */
    fun getIconList(className: Class<*>, uid: Any?, callback: ((Any?) -> Unit)?) =
        get(className, "$API/ucenter/my/getIconList", params("uid" to uid), PercentGridCallback(callback))

    /**
     * Not registered under a class; the lambda takes two named strings.
     */
    fun getMyPageBanner(callback: ((img: String, jumpUrl: String) -> Unit)?) =
        get(null, "$API/ucenter/my/getMyPageBanner", NSRequestParams(), ImageJumpCallback(callback))

    /**
     * Not registered under a class.
     */
    fun getImRecommend(callback: ((RecommendAnchor?) -> Unit)?) =
        get(null, "$API/tcmsg/tim/getImRecommend", NSRequestParams(), RecommendAnchorCallback(callback))

    /**
     * Not registered under a class; failure has no arguments.
     */
    fun getLiveRemindSwitch(onSuccess: ((Any?) -> Unit)?, onFail: (() -> Unit)?) =
        get(null, "$API/api/hotRemindMessage/getLiveRemindSwitch", NSRequestParams(), LiveRemindCallback(onSuccess, onFail))

    /**
     * Posts the status, with no-argument success and failure lambdas.
     */
    fun setLiveRemindBatch(status: Any?, onSuccess: (() -> Unit)?, onFail: (() -> Unit)?) =
        post(null, "$API/api/hotRemindMessage/setLiveRemindBatch", params("status" to status), SuccessFailCallback(onSuccess, onFail))

    /**
     * Reuses JsonDataStringCallback2, as checkCarveupDesc does.
     */
    fun getOldUserPlayTaskTips(callback: ((String?) -> Unit)?) =
        get(null, "$API/task/oldUser/getPlayTaskTips", NSRequestParams(), JsonDataStringCallback2(callback))

    /** The help shown for a verification code that does not arrive (text, voice-code switch). */
    fun getTips(callback: ((VerifyCodeTips) -> Unit)?) =
        get(null, "$API/message/getCodeTips", NSRequestParams(), VerifyCodeTipsCallback(callback))

    /**
     * The result is a list of nullable strings.
     */
    fun searchRecommend(className: Class<*>, callback: ((List<String?>?) -> Unit)?) =
        get(className, "$API/search/getRecommend", NSRequestParams(), SearchResultCallback(callback))

    /**
     * The search content is sent as "content".
     */
    fun searchAssociate(className: Class<*>, content: String?, callback: ((Any?) -> Unit)?) =
        get(className, "$API/search/associate", params("content" to content), SearchResultCallback2(callback))

    /**
     * The value is cast to SearchContentBean? before onSuccess runs.
     */
    fun newSearch(className: Class<*>, type: Any?, page: Int, key: String?, onSuccess: (SearchContentBean?) -> Unit, onFail: () -> Unit) =
        get(className, "$API/search/newSearch", params("type" to type, "page" to page, "key" to key), SearchContentCallback({ onSuccess(it as SearchContentBean?) }, onFail))

    /**
     * A click report sent as search_id; the answer is ignored.
     */
    fun searchSelected(className: Class<*>, searchId: Any?) =
        post(className, "$API/search/selected", params("search_id" to searchId), BaseResultNoopCallback())

    /**
     * The class comes last and defaults to null, so the call can be cancelled only when one is
     * given.
     */
    fun getHomeAllPopupList(callback: ((PushConfigData?) -> Unit)?, tag: Class<*>? = null) =
        get(tag, "$API/popup/getHomeAllPopupList", NSRequestParams(), PushConfigCallback(callback))

    /**
     * Same as the home list, plus rid.
     */
    fun getLiveAllPopupList(rid: Any?, callback: ((PushConfigData?) -> Unit)?, tag: Class<*>? = null) =
        get(tag, "$API/popup/getLiveAllPopupList", params("rid" to rid), PushConfigCallback(callback))

    /**
     * RoomIdCallback passes a nullable string.
     */
    fun getWebNewUserRoom(className: Class<*>, callback: (String?) -> Unit) =
        get(className, "$API/v2/room_live/getWebNewUserRoom", NSRequestParams(), RoomIdCallback(callback))

    /**
     * Not registered under a class; the answer is ignored.
     */
    fun requestViewData(succ: Any?) =
        get(null, "$API/v2/main/viewData", params("succ" to succ), BaseResultNoopCallback())

    /**
     * VersionInfoCallback passes the result and a message.
     */
    fun getPlayTypeGmList(className: Class<*>, callback: ((VersionResultInfo?, String?) -> Unit)?) =
        get(className, "$API/game/getPlayTypeGmList", NSRequestParams(), VersionInfoCallback(callback))

    /**
     * The value is cast to GameExtInfo?.
     */
    fun loginBanqiuGame(rid: Any?, callback: ((GameExtInfo?) -> Unit)?) =
        get(null, "$API/game/banqiu/login", params("rid" to rid), LoginGameInfoCallback { callback?.invoke(it as GameExtInfo?) })

    /**
     * Posts rid; success takes no arguments.
     */
    fun closeGame(rid: String?, callback: (() -> Unit)?) =
        post(null, "$API/game/closeGame", params("rid" to rid), SuccessOnlyCallback(callback))

    /**
     * Any URL can be given; it is sent with empty parameters and the answer is ignored.
     */
    fun fetchUrl(url: String) =
        get(null, url, NSRequestParams(), BaseResultNoopCallback())

    /**
     * Sends status, module and content together.
     */
    fun setUserConfigOnOff(className: Class<*>, status: Int, module: String?, content: String?) =
        post(className, "$API/user/setUserConfigOnOff", params("status" to status, "module" to module, "content" to content), BaseResultNoopCallback())

    /**
     * The answer and the raw string reach onSuccess, and failures reach onFail.
     */
    fun deleteVideoInfoById(className: Class<*>, id: Any?, onSuccess: ((BaseResultInfo?, String?) -> Unit)?, onFail: ((Int, String?) -> Unit)?) =
        post(className, "$API/dynamic/video/deleteVideoInfo", params("id" to id), BaseResultPairCallback(onSuccess, onFail))

    /*------------------ reports ------------------*/

    fun reportPopupStat(type: Int, position: Int, rid: Any?) =
        get(null, "$STAT/api/popupStat", params("type" to type, "position" to position, "rid" to rid), BaseResultNoopCallback())

    /**
     * Like every report below, this goes to the STAT host with a null class, so it is never
     * registered and its answer is ignored.
     */
    fun setOpenBoxReport(type: Int, position: Int, rid: Any?) =
        get(null, "$STAT/api/openBoxReport", params("type" to type, "position" to position, "rid" to rid), BaseResultNoopCallback())

    /**
     * action and type are sent.
     */
    fun reportActivityDialog(action: Int, type: Int) =
        get(null, "$STAT/api/activityDialog", params("action" to action, "type" to type), BaseResultNoopCallback())

    /**
     * rid and type are sent.
     */
    fun reportActivityPopup(rid: Any?, type: Any?) =
        get(null, "$STAT/api/activityPopup", params("rid" to rid, "type" to type), BaseResultNoopCallback())

    /**
     * type and position are sent.
     */
    fun reportAdClick(type: Int, position: Int) =
        get(null, "$STAT/api/adClick", params("type" to type, "position" to position), BaseResultNoopCallback())

    /**
     * The only report here that is registered under a class.
     */
    fun reportBoxTip(className: Class<*>, type: Any?) =
        get(className, "$STAT/api/boxTip", params("type" to type), BaseResultNoopCallback())

    /**
     * Sends rid only.
     */
    fun reportEnterBigHead(rid: Any?) =
        get(null, "$STAT/api/enterBigHead", params("rid" to rid), BaseResultNoopCallback())

    /**
     * action and type are sent.
     */
    fun reportPopupShow(action: Int, type: Any?) =
        get(null, "$STAT/api/popupShow", params("action" to action, "type" to type), BaseResultNoopCallback())

    /**
     * Same parameters as reportPopupShow.
     */
    fun requestActivityStyleReport(action: Int, type: Any?) =
        get(null, "$STAT/api/activityStyle", params("action" to action, "type" to type), BaseResultNoopCallback())

    /**
     * Sends id and type.
     */
    fun requestPushReport(id: String?, type: Any?) =
        get(null, "$STAT/api/pushReport", params("id" to id, "type" to type), BaseResultNoopCallback())

    /**
     * Posted to the API host rather than STAT; the answer is ignored.
     */
    fun sendImMessage(type: Any?) =
        post(null, "$API/tcmsg/tim/sendSiteMessage", params("type" to type), BaseResultNoopCallback())
}
