/*
 * Keeps a locally stored list of anchor broadcast reminders with a read flag per anchor, and
 * switches live reminders on or off on the server. Notifications and the message-list UID list are
 * saved as JSON through BroadcastReminderSpHelper. Reads go through loadNotifications, which
 * returns null on any error. Writes go through saveNotifications or saveMessageListUids.
 * mergeNotifications combines fresh server data with the stored read flags, and the counting
 * methods work out badge numbers from the stored list.
 */
package app.banner

import android.text.TextUtils
import app.core.AppGlobals
import app.domain.config.JsonHttpResponseHandler
import app.domain.config.NetworkClient
import app.event.EventManager
import app.util.GsonUtils2
import app.util.Logger
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.bean.AnchorNotification
import com.ixvavel.sixninexiu.bean.BroadcastReminderMessage
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.BroadcastReminderSpHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.kunminx.architecture.ui.callback.UnPeekLiveData

object BroadcastReminderHelper {

    /**
     * Log tag used by notifyIfUnread and clear.
     */
    const val TAG = "BCHelper"

    val reminderLiveData = UnPeekLiveData<BroadcastReminderMessage>()
    var refreshIntervalMs = 800L
    var state = 0


    /**
     * 设置开播提醒
     * @param  uid  主播id
     * @param  isOpen  为 true 时 is_open_live 传 0，否则传 1
     */

    fun setLiveRemind(isOpen:Boolean,uid:String?,onSuccess:()->Unit ) {

        val url = "https://api.live.example/api/hotRemindMessage/setLiveRemind"

        val params = NSRequestParams()
        params.put("uid",uid)
        params.put("is_open_live", if (isOpen) 0 else 1)

        NetworkClient.getInstance().post4(url, params, object : JsonHttpResponseHandler<BaseResultInfo>(){

            override fun onSuccess(
                statusCode: Int,
                rawJsonResponse: String,
                message: String,
                response: BaseResultInfo?
            ) {
                // Success is judged by the HTTP status only, not by the body; onSuccess runs after
                // the toast, and its text does not depend on isOpen. Any other status shows the
                // server message and skips onSuccess.
                if (statusCode == 200){
                    ToastUtils3.showMessage("开播提醒已关闭")
                    onSuccess.invoke()
                }else{
                    ToastUtils3.showToast(AppGlobals.appContext,message)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String) {

            }

        }

        )
    }


    /**
     * 是否被提醒了
     * @param  uid  要查找的uid
     * @param  onSuccess  找到未读提醒时回调
     */
    fun notifyIfUnread(uid: String, onSuccess: (AnchorNotification) -> Unit) {
        val list = loadNotifications()
        // Only the first stored entry with this uid is checked, and a read or missing entry
        // invokes nothing. The entry is not marked read here, so repeated calls keep firing until
        // updateReadStatus or readAllAndNotify changes it.
        list?.find { TextUtils.equals(uid,it.uid) }?.let { bean ->
            if (bean.isReadReminder==0){
                onSuccess(bean)
                Logger.logPrint(TAG,"更新1111  uid:${bean.uid}   isRead:${bean.isReadReminder}")
            }

        }
    }

    /**
     * 合并通知列表并标记已读状态
     * @param anchorNotificationList 新获取的通知列表
     * @return 处理后不在消息列表中的通知（isInMessageList=0）
     */
    fun mergeNotifications(anchorNotificationList: List<AnchorNotification>): List<AnchorNotification>? {

        // 1. 加载本地存储的旧通知
        var oldNotifications = loadNotifications()
        // An empty incoming list skips merging and saving. The result is then just the stored list
        // filtered, or null when loading failed.
        if (anchorNotificationList.isNotEmpty()){
            // 2. 处理 null 或空列表场景
            if (oldNotifications == null || oldNotifications.isEmpty()) {
                oldNotifications = ArrayList()
            }

            // 3. 标记新通知的已读状态
            if (oldNotifications.isEmpty()) {
                // 无旧数据时直接使用新数据
                oldNotifications.addAll(anchorNotificationList)
            } else {
                // Example: stored [A read=1] and incoming [A read=0, B read=0] give [A read=1, B
                // read=0]. Stored entries that are not in the incoming list are dropped by the
                // clear below.
                anchorNotificationList.forEach { newNotification ->

                    // 查找对应的旧通知并同步已读状态
                    val oldNotification = oldNotifications.find {
                        TextUtils.equals(it.uid, newNotification.uid)
                    }
                    oldNotification?.let {
                        // 保留旧的已读状态
                        newNotification.isReadReminder = it.isReadReminder
                    }

                }
                oldNotifications.clear()
                oldNotifications.addAll(anchorNotificationList)
            }


            // 4. 处理消息列表标记
            val messageListUids = loadMessageListUids() ?: emptyList()
            // Each saved UID flags only the first matching notification. Flags that incoming data
            // already set to 1 are never reset to 0 here.
            messageListUids.forEach { messageUid ->
                oldNotifications.find { TextUtils.equals(it.uid, messageUid) }?.let {
                    it.isInMessageList = 1
                }
            }
            // 5. 持久化
            saveNotifications(oldNotifications)
        }

       

        // 6. 提取过滤结果
        val processedNotAttentions = oldNotifications?.let { list ->
            ArrayList<AnchorNotification>().apply {
                // With stored [A, B] and saved UIDs [B], the result is [A].
                list.forEach { if (it.isInMessageList == 0) add(it) }
            }
        }
        return processedNotAttentions
    }

    /**
     * 获取未读角标；主播返回 0
     */
    fun getUnreadCount() : Int{
        // A null current user is counted as a non-anchor.
        if (AppGlobals.currentUser?.is_anchor == 1) return 0
        return loadNotifications()?.count { it.isReadReminder == 0 } ?: 0
    }


    /**
     * 清空本地缓存的提醒数据
     */
    fun clear() {
        // Only the notification store is overwritten; the saved message-list UIDs stay as they
        // are.
        val emptyNotifications = ""
        BroadcastReminderSpHelper.setBroadcastReminder(emptyNotifications)
        Logger.logPrint(TAG, "clear")
    }

    /**
     * 将通知消息持久化到本地
     * @param notifications 待存储的通知列表
     */
    private fun saveNotifications(notifications: List<AnchorNotification>) {
        // The whole list is serialised and replaces whatever was stored; there is no update of
        // single entries.
        val json = GsonUtils2.toJson4(notifications)
        BroadcastReminderSpHelper.setBroadcastReminder(json)
    }

    /**
     * 从本地存储中加载所有后台提醒信息
     * @return 读取失败或数据不存在时返回 null；否则返回通知信息的列表
     */
    fun loadNotifications(): MutableList<AnchorNotification>? {

        // Any exception from reading or parsing becomes null, so callers cannot tell corrupt data
        // from no data.
        return try {
            GsonUtils2.fromJsonList(
                    BroadcastReminderSpHelper.getBroadcastReminder(),
                    AnchorNotification::class.java)
        } catch (e: Exception) {
            null
        }
    }


    /**
     * 从本地缓存中加载消息列表 UID
     * @return 如果读取失败或数据不存在，返回 null
     */
    fun loadMessageListUids():List<String>?{
        return try {
            GsonUtils2.fromJsonList(BroadcastReminderSpHelper.getUidList(),String::class.java)
        } catch (e: Exception) {
            null
        }

    }

    /**
     * 更新某个UID的通知已读状态
     */
    fun updateReadStatus(uid: String, status: Int) {

        // Every entry with this uid is updated, not just the first; if loading fails, nothing is
        // written.
        val noticeBeans = loadNotifications() ?: return
        noticeBeans.forEach {
            if (TextUtils.equals(it.uid,uid))
                it.apply {
                    isReadReminder=status
                }
        }
        saveNotifications(noticeBeans)
    }

    /**
     * 获取消息列表中的未读数量（总未读减去不在消息列表中的未读）
     *
     */
    fun getPendingUnreadCount(): Int {

        val totalUnread = getUnreadCount()
        val messageListUnread = countUnreadInMessageList()
        // Example: 5 unread in total and 2 unread outside the message list give 3. For an anchor
        // the total is 0 but the subtracted count is not gated, so the clamp returns 0.
        var remaining = totalUnread - messageListUnread

        return if (remaining > 0){ remaining}else 0
    }


    /**
     * 保存消息列表 UID
     */
    fun saveMessageListUids(uidList: List<String>) {
        // Replaces the whole stored UID list; mergeNotifications reads it back to set
        // isInMessageList.
        val json = GsonUtils2.toJson4(uidList)
        BroadcastReminderSpHelper.setUidList(json)
    }


    private fun loadUnlistedNotifications(): List<AnchorNotification>? {

        return try {
            loadNotifications()

                ?.filter { it.isInMessageList == 0 }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 计算不在消息列表中的未读数量
     */
    fun countUnreadInMessageList(): Int {
        // Counts unread entries whose isInMessageList is 0; unlike getUnreadCount, it does not
        // return 0 for anchors.
        val unImportant = loadUnlistedNotifications()

        return unImportant?.count{ it.isReadReminder == 0 }?:0

    }

    /**
     * 标记全部为已读并发布通知
     */
    fun readAllAndNotify() {
        // The event is sent even when no notifications could be loaded and nothing was saved.
        markAllRead(loadNotifications())

        EventManager.getInstance().sendAction("action_broadcast_reminder")
    }

    /**
     * 将指定通知列表标记为已读
     */
    private fun markAllRead(bcnoticeBeans: List<AnchorNotification>?)  {

        // A null list leaves storage untouched; otherwise the whole list is rewritten with every
        // flag set to 1.
        bcnoticeBeans?.forEach { bean1->
            bean1.isReadReminder = 1
        }
        //保存

        bcnoticeBeans?.let { saveNotifications(it) }
    }
}
