/*
 * Navigation helpers for the live room. Some start activities directly with intents, while others
 * hand a Bundle to EventManager under a named action for a listener to act on. addCalendarEvent
 * asks for calendar permission on the UI thread. Once permission is granted, it inserts a
 * daily-repeating reminder, broadcasts the resulting id and shows a toast for the result code. The
 * chat helpers build a one-to-one ChatInfo and either open ConversationActivity or pass the same
 * keys to the floating-window host.
 */
@file:JvmName("LiveNavKt")

package app.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.banner.AppPreferences as AppCnfSpHelper
import app.banner.CalendarUtils
import n.f0.a.m.chat.IntentExtraKeys
import app.event.EventManager
import app.live.callback.PermissionHelper
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.ConversationActivity
import com.ixvavel.sixninexiu.activity.FloatWindowActivity
import com.ixvavel.sixninexiu.bean.CalendarEvent
import com.ixvavel.sixninexiu.fragment.tencentim.TencentChatFragment
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import tech.renlefen.mgp.R

/**新增事件[FragmentActivity.addCalendarEvent]
 * @param title 提醒标题
 * @param startMillis 提醒开始时间/毫秒
 * @param executeCount 重复次数
 */
fun FragmentActivity?.addCalendarEventDefault(
    title: String,
    startMillis: Long,
    executeCount: Int

): Long {
    // Same as addCalendarEvent with no callback, so the returned id is the only result the caller
    // sees.
    return addCalendarEvent(title, startMillis, executeCount,null)
}

fun FragmentActivity?.addCalendarEvent(
    title: String,
    startMillis: Long,
    executeCount: Int,
    eventClick: ((Long) -> Unit?)?
): Long {
    // -1 is returned unchanged unless allGranted has already run by the time this function
    // returns. An id produced later reaches the caller only through eventClick. A null receiver
    // returns -1 and does nothing.
    var eventId:Long = -1
    // Prefixes the bracketed app name for the calendar entry; the broadcast bundle carries the
    // bare title.
    val titles = "【${this?.getString(R.string.app_name)}】$title"
    this?.runOnUiThread {
        PermissionHelper.getInstance()
            .requestCalendarPermission(this@addCalendarEvent, object : PermissionHelper.AllGrantedListener {
                override fun allGranted() {
                    // The event ends 30 × 60 × 1000 = 1,800,000 ms, that is 30 minutes, after
                    // startMillis. It carries a daily recurrence rule, with executeCount passed
                    // alongside.
                    val event = CalendarEvent(
                        titles,
                        "",
                        "",
                        startMillis,
                        startMillis + 30 * 60 * 1000,
                        0,
                        "FREQ=DAILY",
                        executeCount
                    )
                    eventId = CalendarUtils.insertEvent(this@addCalendarEvent, event)
                    //发送事件出去。
                    val bundle = Bundle()
                    bundle.putLong("eventId", eventId)
                    bundle.putString("title", title)
                    EventManager.getInstance()
                        .sendActionWithBundle("action_insert_schedule", bundle)
                    // The callback runs before the toast with whatever id insertEvent returned,
                    // including negative codes.
                    eventClick?.invoke(eventId)

                    LogUtil.logPrint("addTheSchedule", "eventId3:$eventId")
                    // 0 and any positive id count as success, -1 as failure and -2 as missing
                    // calendar permission.
                    if (eventId == 0L) {
                        ToastUtil.showShort("插入日历成功")
                    } else if (eventId == -1L) {
                        ToastUtil.showShort("插入日历失败")
                    } else if (eventId == -2L) {
                        ToastUtil.showShort("没有获取日历权限")
                    } else {
                        ToastUtil.showShort("插入日历成功～")
                    }
                }
            })
    }
    return eventId
}

fun Context?.openAdvertise(url: String?, urlTitle: String?) {
    // Both title keys receive the same value. FLAG_ACTIVITY_NEW_TASK lets this start from a
    // non-activity context.
    val intent = Intent(this, AdvertiseActivity::class.java)
    intent.putExtra("title", urlTitle)
    intent.putExtra("advertiseMentTitle", urlTitle)
    intent.putExtra("url", url)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    this?.startActivity(intent)
}

/**
 * 直播間進入遊戲
 */
fun openLiveRoomGame(gameId: String) {
    // A fast repeat tap is ignored. The event is sent only when the stored getUrlGameName value is
    // 0.
    if (!DensityUtil3.isFastDoubleClick()) {
        if (AppCnfSpHelper.getInstance().getUrlGameName() == 0) {
            val bundle = Bundle()
            bundle.putString("gameId", gameId)
            EventManager.getInstance().sendActionWithBundle("action_open_live_room_game",bundle)
        }

    }
}

/**
 * 開啟直播間更多
 */
fun openLiveRoomMore() {
    EventManager.getInstance().sendAction("action_open_live_room_than_more")
}

/**
 * 直接開啟直播間WEB
 * @param url  路由地址
 * @param title 標題 默認為空
 * @param showType  WEB 顯現類型
 */
fun openLiveRoomWeb(url: String?, title: String? = "",showType:Int = 1) {
    // A null url sends nothing. The defaults are an empty title and show type 1.
    if (url == null)  return
    val bundle = Bundle()
    bundle.putString("url", url)
    bundle.putString("title", title)
    bundle.putInt("show_type", showType)
    EventManager.getInstance().sendActionWithBundle("action_open_live_room_web",bundle)
}

/**
 * 直接開啟直播間WEB  帶參數
 * @param url  路由地址
 * @param title 標題 默認為空
 * @param showType  WEB 顯現類型
 */
fun openLiveRoomWebWithExtra(url: String?, title: String? = "",showType:Int = 1,extraData:String?) {
    if (url == null)  return
    val bundle = Bundle()
    bundle.putString("url", url)
    bundle.putString("title", title)
    // Sends the same action as openLiveRoomWeb, so the receiver sees one extra key, extraData.
    bundle.putString("extraData", extraData)
    bundle.putInt("show_type", showType)
    EventManager.getInstance().sendActionWithBundle("action_open_live_room_web",bundle)
}

/**
 * 進入聊天界面。
 */
fun openConversation(id: String, context: Context?, textStr: String?) {
    val userInfo = ChatInfo()
    // Type 1 and chat mode 0 are shared by the chat helpers below. Here a null context skips
    // startActivity.
    userInfo.type = 1
    userInfo.id = id
    val intent = Intent(context, ConversationActivity::class.java)
    intent.putExtra(IntentExtraKeys.chatInfoKey(), userInfo)
    intent.putExtra(IntentExtraKeys.chatModeKey(), 0)
    intent.putExtra("text_chat_msg", textStr)
    context?.startActivity(intent)
}

/**
 * 進入聊天界面。
 */
fun openConversationWithNick(
    id: String,
    context: Context?,
    textStr: String?,
    nickName: String
) {
    val userInfo = ChatInfo()
    userInfo.type = 1
    userInfo.id = id
    // Differs from openConversation only by this fixed from label.
    userInfo.from = "开播提醒"
    val intent = Intent(context, ConversationActivity::class.java)
    intent.putExtra(IntentExtraKeys.chatInfoKey(), userInfo)
    intent.putExtra(IntentExtraKeys.chatModeKey(), 0)
    intent.putExtra("text_chat_msg", textStr)
    context?.startActivity(intent)
}

/**
 * 開啟聊天側邊
 */
fun openChatFloatWindow(id: String,context: Context?, textStr: String?){
    val mBundle = Bundle()
    val userInfo = ChatInfo()
    userInfo.type = 1
    userInfo.id = id

    // Uses the same keys as openConversation but in a Bundle, plus type 1 and isFromPlayLive set
    // to the inverse of RoomHistory.flagB.
    mBundle.putSerializable(IntentExtraKeys.chatInfoKey(), userInfo)
    mBundle.putInt(IntentExtraKeys.chatModeKey(), 0)
    mBundle.putString("text_chat_msg", textStr)
    mBundle.putInt("type", 1)
    mBundle.putBoolean("isFromPlayLive", !RoomHistory.flagB)
    FloatWindowActivity.start(context, mBundle, TencentChatFragment::class.java)
}

/**
 * 關閉直播間。
 */
fun closeLiveRoom(isToast:Boolean){
    // Nothing is sent when isToast is false. Otherwise the action goes out with type 1048581 and
    // status 1.
    if (isToast){
        val bundle = Bundle()
        bundle.putInt("status",  1)
        EventManager.getInstance()
                .sendActionWithType("action_gotoclose_liveroom", 1048581, bundle)
    }
}
