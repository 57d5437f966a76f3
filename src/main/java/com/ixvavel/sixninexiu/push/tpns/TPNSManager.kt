/*
 * Sets up Tencent push (XGPush) for the app and turns push payloads into in-app navigation. init
 * configures the SDK, creates notification channels, loads vendor settings on an IO coroutine and
 * registers the device; a successful registration calls getToken, which polls for the vendor token
 * and hands it to ThirdPushTokenManager. bindAccount, unbindAccount and unregisterPush tie the
 * device to, or detach it from, a user account, tags and attributes. handleImMessage and
 * handleCustomContent feed dispatchCustomContent, which checks customType first and click_type
 * second. When PushContants.ISINLIVEROOM is set it mostly posts EventManager actions; otherwise it
 * starts activities or opens a room.
 */
package com.ixvavel.sixninexiu.push.tpns

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.heytap.msp.push.HeytapPushManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.ConversationActivity
import com.ixvavel.sixninexiu.activity.FloatWindowActivity
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.activity.RoomChatMessageActivity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.MainDialogActivity
import com.ixvavel.sixninexiu.bean.ZalvoTiaCustomContentBean
import com.ixvavel.sixninexiu.bean.Rid
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.fragment.tencentim.DynamicNoticeFragment
import com.ixvavel.sixninexiu.fragment.tencentim.TencentSystemFragment
import com.ixvavel.sixninexiu.fragment.topic.DynamicTopicDetailsFragment
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.tencent.android.tpush.XGPushManager.AccountInfo
import com.tencent.android.tpush.XGPushManager.AccountType
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.utils.BrandUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.AppScope
import app.core.AppGlobals
import app.push.PushChannels
import app.push.ThirdPushTokenManager
import app.push.model.TpnsRequest
import app.config.LabelConstants
import app.event.EventManager
import app.util.AppUtils
import app.util.Logger
import com.tencent.qcloud.tim.uikit.PushContants
import app.util.SvgSafeExecutor
import app.util.TeensModeManager
import app.data.Analytics
import n.f0.a.m.chat.IntentExtraKeys as BundleKeys
import org.json.JSONObject

/**
 * As an object, its fields are process-wide: otherPushToken is rewritten from a background
 * coroutine on every getToken call, and retryCount is shared by all calls.
 */
object TPNSManager {

    const val TAG = "TPush"
    /**
     * Serves two purposes: it is the delay argument to loadOtherPushToken in init, and it is the
     * pause between vendor-token polls in getToken.
     */
    private const val DELAY_MS = 1000L
    /**
     * Compared with the "msgType" field of the IM extension JSON in handleImMessage; only an exact
     * match is routed.
     */
    private const val IM_MESSAGE_TYPE = "JXIMMessage"

    private const val CARD_MSG_TYPE = "CardMsg"
    private const val ASM_MSG_TYPE = "ASM"
    /**
     * handleImMessage passes this value into the bean it builds; in dispatchCustomContent's
     * click_type branch it selects jumpSessionPage.
     */
    private const val CLICK_TYPE_NONE = -1
    /**
     * The click types are matched only in the else branch of dispatchCustomContent, reached when
     * customType is none of 1 to 10.
     */
    private const val CLICK_TYPE_OPEN_GAME = 1
    private const val CLICK_TYPE_OPEN_URL = 2
    private const val CLICK_TYPE_TOP_TOPIC = 4
    private const val CLICK_TYPE_INTERACTIVE_MESSAGE = 5 //动态-官方互动消息
    private const val CLICK_TYPE_SYSTEM_FRAGMENT = 6 //系统消息
    private const val CLICK_TYPE_USER_PROFILE = 7 //用户详情
    /**
     * Only read, never changed here, so each getToken call makes at most 5 extra token reads.
     */
    private var retryCount = 5
    private var otherPushToken: String? = null
    /**
     * 注册推送服务
     */
    fun init(context: Context) {
        // In teens mode nothing in init runs, so no channels are created, no SDK settings are
        // applied and no registration happens.
        if (TeensModeManager.isTeensModeEnabled()) {
            return
        }
        //sdk 日志开关（true-打开；false-关闭）
        XGPushConfig.enableDebug(context, false)
        XGPushConfig.enableAutoStart(context, false)
        XGPushConfig.enablePullUpOtherApp(context, false)
        // The defaultChannels list is created only where HeytapPushManager reports push support;
        // each channel gets the same flag arguments and a null final argument.
        if (HeytapPushManager.isSupportPush(context)) {
            for(i in PushChannels.defaultChannels){
                XGPushManager.createNotificationChannel(
                    context, i.channelId,i.channelName,
                    true, true,false,null
                )
            }
        }
        // Devices that BrandUtil reports as Xiaomi get every channel in PushChannels.oppoChannels;
        // a device that passes both checks gets both lists.
        if (BrandUtil.isBrandXiaoMi())  {
            for (i in PushChannels.oppoChannels) {
                XGPushManager.createNotificationChannel(
                    context,i.channelId,i.channelName,
                    true, true,false, null
                )
            }
        }
        // launch returns at once, so these vendor settings and enableOtherPush run on an IO thread
        // alongside the registerPush call below, not strictly before it.
        AppScope.launch(Dispatchers.IO) {
            // sdk拉起厂商推送token
            XGPushManager.loadOtherPushToken(context, true, DELAY_MS)
            //提前配置小米平台的APPID/APPKEY
            XGPushConfig.setMiPushAppId(context, "YOUR_MI_PUSH_APP_ID")
            XGPushConfig.setMiPushAppKey(context, "YOUR_MI_PUSH_APP_KEY")
            //提前配置魅族平台的APPID/APPSECRET
            XGPushConfig.setMzPushAppId(context, "YOUR_MZ_PUSH_APP_ID")
            XGPushConfig.setMzPushAppKey(context, "YOUR_MZ_PUSH_APP_KEY")
            //提前配置OPPO平台的APPID/APPSECRET
            XGPushConfig.setOppoPushAppId(context, "YOUR_OPPO_PUSH_APP_ID")
            XGPushConfig.setOppoPushAppKey(context, "YOUR_OPPO_PUSH_APP_KEY")
            //开启厂商推送
            XGPushConfig.enableOtherPush(context, true)
        }
        // The callback runs after the SDK answers. Only success leads to getToken; a failure is
        // just logged with its code and message.
        XGPushManager.registerPush(
            context,
            object : XGIOperateCallback {
                override fun onSuccess(data: Any, flag: Int) {
                    Logger.logDebugTagged("TPush", "注册成功，设备token为：$data")
                    // Any exception from getToken is caught and dropped so it never leaves the SDK
                    // callback; getToken itself only launches a coroutine and logs.
                    try {
                        getToken(context)
                    } catch (e: Exception) {
                    }
                }

                override fun onFail(data: Any, errCode: Int, msg: String) {
                    Logger.logDebugTagged(
                        "TPush",
                        "注册失败，错误码：" + errCode + ",错误信息：" + msg
                    )
                }
            })
        // This reads the token as soon as init returns, which can be before the registration
        // callback has fired.
        Logger.logPrint(TAG, "token:" + XGPushConfig.getToken(context))
    }

    fun getToken(context: Context) {
        // The vendor token is read on an IO coroutine, so delay() here suspends without blocking
        // the caller.
        AppScope.launch(Dispatchers.IO) {
            otherPushToken = XGPushConfig.getOtherPushToken(context)
            // Worked example: with retryCount 5 and an empty first read, the loop waits 1000 ms
            // before each re-read. A token that shows up on the third re-read ends the loop after
            // about 3 s; if it never shows up, the loop stops after about 5 s with the value still
            // empty.
            if (TextUtils.isEmpty(otherPushToken)) {
                // Each call makes up to retryCount extra reads, DELAY_MS apart, until a vendor
                // token is available.
                var remaining = retryCount
                while (remaining > 0 && TextUtils.isEmpty(otherPushToken)) {
                    delay(DELAY_MS)
                    otherPushToken = XGPushConfig.getOtherPushToken(AppGlobals.appContext)
                    remaining--
                }
            }
            // Whatever was read last is passed on, so ThirdPushTokenManager can receive null or an
            // empty string after all retries.
            ThirdPushTokenManager.getInstance().setThirdPushToken(otherPushToken)
            // The log line reads the SDK again instead of printing otherPushToken, so the two
            // values can differ.
            Logger.logPrint(
                TAG,
                "ThirdPushToken:" + XGPushConfig.getOtherPushToken(
                    context
                )
            )
        }
        // This runs right after launch, before the coroutine above has read anything.
        Logger.logPrint(TAG, "token:" + XGPushConfig.getToken(context))
    }


    /**
     * 绑定用户Id
     */
    fun bindAccount(userInfo: UserBase?, applicationContext: Context?) {

        // The same callback is given to upsertAccounts, appendTags and upsertAttributes, so all
        // three results go to the same log lines.
        val callback: XGIOperateCallback = object : XGIOperateCallback {
            override fun onSuccess(data: Any?, flag: Int) {
                Logger.logTagged("TPush", "onSuccess, data:" + data + ", flag:" + flag)
            }

            override fun onFail(data: Any?, code: Int, msg: String?) {
                Logger.logDebugTagged("TPush", "onFail, data:" + data + ", code:" + code + ", msg:" + msg)
            }
        }
        //绑定用户，后台可以通过accountId进行定向推送
        val accountInfos: MutableList<AccountInfo> = ArrayList<AccountInfo>()
        // When userInfo or uid is null, Kotlin's toString on null makes the account id the literal
        // text "null".
        accountInfos.add(AccountInfo(AccountType.CUSTOM.getValue(), userInfo?.uid.toString()))
        //清理之前的账号集合；绑定用户
        XGPushManager.clearAccounts(applicationContext)
        XGPushManager.upsertAccounts(applicationContext, accountInfos, callback)

        //绑定标签：推送 按照标签分组推送
        val tags: MutableSet<String> = HashSet()
        // Example: wealthlevel 3 and identity 1 give the set {"wealthlevel:3", "identity:1",
        // "os:1"}. A null userInfo gives "wealthlevel:null" and "identity:null"; "os:" + 1 is
        // string concatenation.
        tags.add("wealthlevel:${userInfo?.wealthlevel}")
        tags.add("identity:${userInfo?.identity}")
        tags.add("os:" + 1)
        // The operation name given as the second argument ends in the current time in
        // milliseconds, so it differs on each call.
        XGPushManager.appendTags(
            applicationContext,
            "wealthlevel :" + System.currentTimeMillis().toString(),
            tags,
            callback
        )

        val attributes: MutableMap<String, String> = HashMap()
        //设置用户昵称，用于根据用户的特点来推送
        userInfo?.nickname?.let { attributes["nickname"] = it }
        XGPushManager.upsertAttributes(
            applicationContext,
            "addAttributes-test",
            attributes,
            callback
        )
        // The backend binding through setUserPlatform happens only when the SDK already has a
        // non-empty token; the token is read twice.
        if (!TextUtils.isEmpty(XGPushConfig.getToken(applicationContext))){
            val token = XGPushConfig.getToken(applicationContext)

            setUserPlatform(token)
        }
    }

    /**
     * 解绑用户Id
     */
    fun unbindAccount(userId: String?) {
        //退出用户 删除账号
        val set: MutableSet<Int> = HashSet<Int>()
        // Both the CUSTOM type, which bindAccount sets, and the IMEI type are removed from the
        // application context's accounts.
        set.add(AccountType.CUSTOM.getValue())
        set.add(AccountType.IMEI.getValue())
        XGPushManager.delAccounts(AppGlobals.appContext, set, object : XGIOperateCallback {
            override fun onSuccess(data: Any, flag: Int) {
                Logger.logDebugTagged("TPush", "onSuccess, data:" + data + ", flag:" + flag)
            }

            override fun onFail(data: Any, errCode: Int, msg: String) {
                Logger.logDebugTagged(
                    "TPush",
                    "onFail, data:" + data + ", code:" + errCode + ", msg:" + msg
                )
            }
        })
    }

    fun setUserPlatform(token: String) {
        // The response lambda is empty, so the result of bindTpnsUser is not acted on here.
        TpnsRequest.bindTpnsUser(token) {
        }
    }


    /**
     * 停止推送
     */
    fun unregisterPush() {
        // The application context is used, so this can be called without an Activity.
        XGPushManager.unregisterPush(AppGlobals.appContext, object : XGIOperateCallback {
            override fun onSuccess(data: Any?, flag: Int) {
                Logger.logDebugTagged("TPush", "unregisterPush onSuccess, data:$data, flag:$flag")
            }

            override fun onFail(data: Any?, errCode: Int, msg: String?) {
                Logger.logDebugTagged(
                    "TPush",
                    "unregisterPush onFail, data:" + data + ", code:" + errCode + ", msg:" + msg
                )
            }
        })
    }

    /**
     * 处理IM消息推送的扩展内容
     */
    fun handleImMessage(extContent: String) {
        try {
            // Malformed JSON, or a missing "msgType" or "userId" read through getString, throws;
            // the catch below drops any Throwable, so such payloads do nothing.
            val mJsonObject = JSONObject(extContent)
            Logger.logPrint(
                "TPush",
                "imChatting" + mJsonObject.optString("msgType")
            )
            // Example: {"msgType":"JXIMMessage","userId":"u1"} goes on to dispatch; any other
            // msgType is only logged above.
            if (TextUtils.equals(mJsonObject.getString("msgType"), IM_MESSAGE_TYPE)) {
                Logger.logPrint(
                    "TPush",
                    "imChatting" + mJsonObject.optString("msgType")
                )
                val imUserId = mJsonObject.getString("userId")
                val customContent =
                    ZalvoTiaCustomContentBean(CLICK_TYPE_NONE, imUserId, "", null, "", "", "")
                // The application context is passed, so the "context is Activity" checks in
                // customType 1 and 2 never finish an Activity for IM payloads.
                handleCustomContent(AppGlobals.appContext, customContent)
            }
        } catch (e: Throwable) {

        }
    }


    fun handleCustomContent(context: Context?, customContent: ZalvoTiaCustomContentBean) {
        // An empty fromPage is not equal to "SystemMessage", so rooms opened from this path record
        // LabelConstants.PUSH_NOTIFICATION as their entry source.
        dispatchCustomContent(context, customContent, "")
    }

    /**
     *  处理自定义消息
     */
    fun dispatchCustomContent(
        context: Context?,
        customContent: ZalvoTiaCustomContentBean,
        fromPage: String?
    ) {
        // In teens mode no payload is routed at all, including chat and URL clicks.
        if (TeensModeManager.isTeensModeEnabled()) {
            return
        }

        when (customContent.customType) {
            // In a live room, a non-empty room_url closes FloatWindowActivity and
            // RoomChatMessageActivity, then posts action_system_click_game with that URL; a null
            // or empty room_url does nothing. Outside a room, an Activity context is finished and
            // a home dialog is requested instead.
            2 -> {
                if (PushContants.ISINLIVEROOM) {
                    customContent.room_url?.let {
                        if (!TextUtils.isEmpty(it)) {
                            ZalvoTiaApplication.getInstance().finishActivitiesOf(
                                FloatWindowActivity::class.java
                            )
                            ZalvoTiaApplication.getInstance().finishActivitiesOf(
                                RoomChatMessageActivity::class.java
                            )
                            //打开直播间内的Active活动连接
                            val bundle = Bundle()
                            bundle.putString("openUrl", customContent.room_url)
                            EventManager.getInstance().sendActionWithBundle("action_system_click_game", bundle)
                        }
                    }
                } else {
                    if (context is Activity) {
                        context.finish()
                    }
                    // The model wraps customContent.url in MainDialogActivity and is posted under
                    // "data" as a Serializable for action_open_home_activity_dialog.
                    val activityModel = ActivityModel(
                        "每日一签",
                        "每日一签",
                        12,
                        false,
                        0,
                        false,
                        MainDialogActivity(
                            "每日一签",
                            customContent.url,
                            1
                        )
                    )

                    val bundle = Bundle()
                    bundle.putSerializable("data", activityModel)
                    EventManager.getInstance().sendActionWithBundle("action_open_home_activity_dialog", bundle)

                }
            }
            // Same flow as customType 2; only the dialog title text and the model's numeric
            // argument differ.
            1 -> {
                if (PushContants.ISINLIVEROOM) {
                    customContent.room_url?.let {
                        if (!TextUtils.isEmpty(it)) {
                            ZalvoTiaApplication.getInstance().finishActivitiesOf(
                                FloatWindowActivity::class.java
                            )
                            ZalvoTiaApplication.getInstance().finishActivitiesOf(
                                RoomChatMessageActivity::class.java
                            )
                            //打开直播间内的Active活动连接
                            val bundle = Bundle()
                            bundle.putString("openUrl", customContent.room_url)
                            EventManager.getInstance().sendActionWithBundle("action_system_click_game", bundle)
                        }
                    }
                } else {

                    if (context is Activity) {
                        context.finish()
                    }
                    val activityModel = ActivityModel(
                        "每日任务",
                        "每日任务",
                        11,
                        false,
                        0,
                        false,
                        MainDialogActivity(
                            "每日任务",
                            customContent.url,
                            1
                        )
                    )

                    val bundle = Bundle()
                    bundle.putSerializable("data", activityModel)
                    EventManager.getInstance().sendActionWithBundle("action_open_home_activity_dialog", bundle)

                }
            }

            // Types 3 to 10 follow one pattern. In a room, openActivityDialog posts the dialog key
            // directly; outside, jumpAndOpenActivityDialog first fetches the room by
            // customContent.id and then opens it with that key.
            3 -> {
                if (PushContants.ISINLIVEROOM) {
                    openActivityDialog("超值首充")
                } else {
                    jumpAndOpenActivityDialog(context, customContent, fromPage, "超值首充")
                }
            }
            4 -> {
                if (PushContants.ISINLIVEROOM) {
                    openActivityDialog("天降好礼")
                } else {
                    jumpAndOpenActivityDialog(context, customContent, fromPage, "天降好礼")
                }
            }
            6 -> {

                if (PushContants.ISINLIVEROOM) {
                    openActivityDialog("new_user_recharge")
                } else {
                    jumpAndOpenActivityDialog(context, customContent, fromPage, "new_user_recharge")
                }
            }
            7 -> {
                if (PushContants.ISINLIVEROOM) {
                    openActivityDialog("next_month_first_recharge")
                } else {
                    jumpAndOpenActivityDialog(
                        context,
                        customContent,
                        fromPage,
                        "next_month_first_recharge"
                    )
                }
            }
            9 -> {
                if (PushContants.ISINLIVEROOM) {
                    openActivityDialog(LiveRoomPopupManager.ONE_YUAN_AR)
                } else {
                    jumpAndOpenActivityDialog(context, customContent, fromPage, LiveRoomPopupManager.ONE_YUAN_AR)
                }

            }
            // Uses the same dialog key as customType 7, so types 7 and 8 lead to the same dialog.
            8 -> {
                if (PushContants.ISINLIVEROOM) {
                    openActivityDialog("next_month_first_recharge")
                } else {
                    jumpAndOpenActivityDialog(
                        context,
                        customContent,
                        fromPage,
                        "next_month_first_recharge"
                    )
                }
            }
            5 -> {
                if (PushContants.ISINLIVEROOM) {
                    openActivityDialog(LiveRoomPopupManager.DAILY_GIFT_BOX)
                } else {
                    jumpAndOpenActivityDialog(context, customContent, fromPage, LiveRoomPopupManager.DAILY_GIFT_BOX)
                }
            }
            10 -> {
                //弹窗专题页
                if (PushContants.ISINLIVEROOM) {
                    openActivityDialog("welfare_pack")
                } else {
                    jumpAndOpenActivityDialog(context, customContent, fromPage, "welfare_pack")
                }
            }
            else -> when (customContent.click_type) {
                // The in-room action is used only when url is non-empty. In a room with an empty
                // url, control still goes through jumpRandomLiveRoom.
                CLICK_TYPE_OPEN_GAME -> {
                    if (PushContants.ISINLIVEROOM && !TextUtils.isEmpty(customContent.url)) {
                        //打开直播间内的Active活动连接
                        val bundle = Bundle()
                        bundle.putString("openUrl", customContent.url)
                        EventManager.getInstance().sendActionWithBundle("action_system_click_game", bundle)
                    } else {
                        jumpRandomLiveRoom(
                            context,
                            customContent.rids,
                            customContent.id,
                            customContent.fromSoucre,
                            fromPage,
                            customContent.url,
                            customContent.show_type
                        )
                    }
                }
                CLICK_TYPE_OPEN_URL -> {
                    // The URL and its title are passed on unchecked; openAdvertise decides on the
                    // extra options.
                    openAdvertise(
                        context,
                        customContent.url,
                        customContent.url_title
                    )
                }

                CLICK_TYPE_TOP_TOPIC -> {
                    jumpTopicDetail(context, customContent.top_id)
                }

                CLICK_TYPE_INTERACTIVE_MESSAGE -> {
                    jumpInteractiveMessage(context)
                }

                CLICK_TYPE_SYSTEM_FRAGMENT -> {
                    // The fragment class is passed as a Serializable extra under "CLASSFRAMENT",
                    // the key SubPageActivity is started with across this object.
                    val intent = Intent(context, SubPageActivity::class.java)
                    intent.putExtra("CLASSFRAMENT", TencentSystemFragment::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // A null context throws here, unlike the other branches, which skip null
                    // contexts.
                    context!!.startActivity(intent)
                }

                CLICK_TYPE_USER_PROFILE -> {
                    context?.let {
                        // Posted to the main thread; the attention-tab action is sent before the
                        // profile starts. Example: uid "123" opens profile 123, and a null uid
                        // opens 0.
                        SvgSafeExecutor.postToMain(Runnable {
                            EventManager.getInstance().sendActionWithBundle("action_open_maintab_select_attention", null)
                            PersonalInforActivity.start(it, customContent.uid?.toLong() ?: 0L, 1)
                        })
                    }
                }
                CLICK_TYPE_NONE -> {
                    // Uses the application context, not the passed one, and treats
                    // customContent.id as the chat user id; a click_type matching no branch does
                    // nothing.
                    jumpSessionPage(
                        AppGlobals.appContext,
                        customContent.id
                    )
                }

            }
        }
    }


    private fun jumpAndOpenActivityDialog(
        context: Context?,
        customContent: ZalvoTiaCustomContentBean,
        fromPage: String?,
        openDialogType: String
    ) {
        // The room is opened in the fetch callback, so the original context is used later, after
        // the request returns.
        TpnsRequest.fetchRoomById(customContent.id) { rid ->
            val anchorInfo = AnchorInfo()
            anchorInfo.roomType = rid.room_type
            anchorInfo.rid = rid.rid
            // Only the exact string "SystemMessage" marks the entry as a system message; null, ""
            // and other values count as push notifications.
            if (TextUtils.equals(fromPage, "SystemMessage")) {
                anchorInfo.enterFrom = LabelConstants.SYSTEM_MESSAGE
            } else {
                anchorInfo.enterFrom = LabelConstants.PUSH_NOTIFICATION
            }
            // A null fromSoucre falls back to the fixed push-notification label.
            anchorInfo.fromSoucre = customContent.fromSoucre ?: "推送通知"
            anchorInfo.openDialogType = openDialogType
            AppUtils.openRoom(context, anchorInfo)
        }
    }


    private fun jumpRandomLiveRoom(
        context: Context?,
        rids: List<Rid>?,
        pushId: String?,
        from: String?,
        fromPage: String?,
        openUrl: String?,
        showType: Int?
    ) {
        // A null or empty rids list makes this fall back to fetching the room by pushId.
        if (rids.isNullOrEmpty()) {
            TpnsRequest.fetchRoomById(pushId) { rid ->
                jumpToLiveRoom(
                    context,
                    rid,
                    from,
                    fromPage,
                    openUrl,
                    showType
                )
            }
        } else {
            Logger.logDebugTagged(TAG, "size" + rids.size)
            // random() picks uniformly, so with 3 rooms each is chosen about a third of the time.
            jumpToLiveRoom(context, rids.random(), from, fromPage, openUrl, showType)
        }

    }

    private fun jumpToLiveRoom(
        context: Context?,
        info: Rid?,
        from: String?,
        fromPage: String?,
        openUrl: String?,
        showType: Int?
    ) {
        // A null room info does nothing, so a fetch that yields null ends the flow without
        // feedback.
        if (info != null) {
            val anchorInfo = AnchorInfo()
            anchorInfo.roomType = info.room_type
            anchorInfo.rid = info.rid
            if (TextUtils.equals(fromPage, "SystemMessage")) {
                anchorInfo.enterFrom = LabelConstants.SYSTEM_MESSAGE
            } else {
                anchorInfo.enterFrom = LabelConstants.PUSH_NOTIFICATION
            }
            anchorInfo.fromSoucre = from ?: "推送通知"
            // Only the floating window is closed before re-entering a room;
            // RoomChatMessageActivity is left open, unlike openActivityDialog.
            if (PushContants.ISINLIVEROOM) {
                //直接入房间
                ZalvoTiaApplication.getInstance().finishActivitiesOf(
                    FloatWindowActivity::class.java
                )
            }
            // autoOpenUrl and showType are set only for a non-empty openUrl; a null showType
            // becomes 0.
            if (!TextUtils.isEmpty(openUrl)) {
                anchorInfo.autoOpenUrl = openUrl
                anchorInfo.showType = showType ?: 0
            }

            AppUtils.openRoom(context, anchorInfo)
        }
    }


    private fun jumpSessionPage(context: Context?, uid: String?) {
        Logger.logDebugTagged("TPush", "jumpSessionPage uid:$uid")
        // The chat opens 5000 ms after the call; chat type 1 is set both on ChatInfo and as the
        // chatTypeKey extra.
        SvgSafeExecutor.postDelayed(Runnable {
            val chatInfo = ChatInfo()
            chatInfo.setType(1)
            chatInfo.setId(uid)
            val intent = Intent(context, ConversationActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(BundleKeys.chatInfoKey, chatInfo)
            intent.putExtra(BundleKeys.chatTypeKey, 1)

            // With a null context nothing is started, but the delayed task still runs.
            context?.startActivity(intent)
        }, 5000)

    }

    private fun jumpInteractiveMessage(context: Context?) {
        Logger.logDebugTagged("TPush", "JUMP_THE_INTERACTIVE_MESSAGE_TYPE")
        // The unread count is cleared and the analytics event sent before the null check, so both
        // happen even when no page opens.
        UnreadMsgCountManager.getLazyInstance().clearDynamicMessageUnread()
        Analytics.onEventGlobal("999010")
        context?.let {
            // Started on the main thread with FLAG_ACTIVITY_NEW_TASK, so a non-Activity context
            // works.
            SvgSafeExecutor.postToMain(Runnable {
                val intent = Intent(it, SubPageActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("CLASSFRAMENT", DynamicNoticeFragment::class.java)
                it.startActivity(intent)
            })
        }

    }

    private fun jumpTopicDetail(context: Context?, topId: String?) {
        val intent = Intent(context, TranslucentSubPageActivity::class.java)
        intent.putExtra("CLASSFRAMENT", DynamicTopicDetailsFragment::class.java)
        val bundle = Bundle()
        // Example: "42" puts topic_id 42 into a nested "bundle" extra. A non-numeric id throws in
        // toInt and is caught, and a null id skips the block; in both cases nothing starts.
        if (topId != null) {
            try {
                bundle.putInt("topic_id", topId.toInt())
                intent.putExtra("bundle", bundle)
                context?.startActivity(intent)
            } catch (e: Throwable) {

            }
        }

    }

    /**
     * open Advertise Activity
     */
    fun openAdvertise(context: Context?, url: String?, urlTitle: String?) {
        val intent = Intent(context, AdvertiseActivity::class.java)
        intent.putExtra("title", urlTitle)
        intent.putExtra("advertiseMentTitle", urlTitle)
        // For the honor-medal page path the title extra is overwritten with "勋章墙", and share,
        // right-button, title colour and back-to-web options are added; any other or null URL gets
        // only the basic extras.
        if (!TextUtils.isEmpty(url) && url?.contains("/mobileapp/honorMedal/index.html") == true) {
            intent.putExtra("noShare", false)
            intent.putExtra("rightType", 1)
            intent.putExtra("titleBgColor", R.color.color_212223)
            intent.putExtra("isBackToWeb", true)
            intent.putExtra("advertiseMentTitle", "勋章墙")
        }
        intent.putExtra("url", url)
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and
        // callers may pass the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    private fun openActivityDialog(activityId: String?) {
        // All callers in this object already check ISINLIVEROOM; the flag is read again here
        // before the windows are closed, and the dialog action is sent either way.
        if (PushContants.ISINLIVEROOM) {
            ZalvoTiaApplication.getInstance().finishActivitiesOf(
                FloatWindowActivity::class.java
            )
            ZalvoTiaApplication.getInstance().finishActivitiesOf(
                RoomChatMessageActivity::class.java
            )
        }
        val bundle = Bundle()
        bundle.putString("openDialogType", activityId)
        EventManager.getInstance().sendActionWithBundle("action_open_live_room_activity_dialog", bundle)
    }

}
