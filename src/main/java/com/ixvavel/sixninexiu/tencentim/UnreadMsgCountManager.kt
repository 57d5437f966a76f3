package com.ixvavel.sixninexiu.tencentim

import android.content.Context
import app.core.AppGlobals
import app.event.EventManager
import app.im.ImManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.IMSystemMessage
import com.ixvavel.sixninexiu.common.httphelp.UnreadRefreshCallback
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import n.f0.a.im.NewsRemindManager

/**
 * Unread counts of the message tab: the private chats held by Tencent IM, the greetings of
 * newly registered users (PrivateChatManager sets them), the system push messages and the
 * dynamic (interaction) notices. Every change is announced with the action the listeners
 * already watch: "action_chat_message_unread", "action_systemmessage_refresh" and
 * "action_dynamic_message_unread".
 */
class UnreadMsgCountManager private constructor() {

    companion object {
        private const val PUSH_MESSAGE_LIST_URL = "https://api.service.example/tcmsg/tim/getPushMessageList"
        private const val PUSH_MESSAGE_READ_URL = "https://api.service.example/tcmsg/tim/readPushMessage"
        private const val SP_NAME = "unread_msg_count"
        private const val KEY_LAST_READ_TM_ID = "last_read_tm_id_"
        /** The kinds of interaction notice that ImManager counts (comments, likes, follows, visits). */
        private val INTERACTION_REMINDS = listOf(NewsRemindManager.INTERACTION_COMMENT_MESSAGE, NewsRemindManager.INTERACTION_LIKE_MESSAGE,
            NewsRemindManager.INTERACTION_ATTENTION_MESSAGE, NewsRemindManager.INTERACTION_ACCESS_MESSAGE)

        private val instance: Lazy<UnreadMsgCountManager> = lazy { UnreadMsgCountManager() }

        fun getInstance(): UnreadMsgCountManager = instance.value

        fun getLazyInstance(): UnreadMsgCountManager = instance.value
    }

    /** Greetings not yet read, as the greeting list last reported. */
    private var greetMsgUnreadCount = 0

    /** System push messages newer than the last one read. */
    var systemMsgUnreadCount = 0
        private set

    /** Interaction (dynamic) notices not yet read: the reminds that ImManager counts for each kind as they come. */
    val dynamicMsgUnreadCount: Int
        get() = INTERACTION_REMINDS.sumOf { NewsRemindManager.getInstance().findRemind(it)?.num ?: 0 }

    /** The newest system push message, shown in the message centre's system row. */
    var lastSystemMessage: IMSystemMessage.DataBean.ListBean? = null
        private set

    fun setGreetMsgUnreadCount(count: Int) {
        greetMsgUnreadCount = if (count < 0) 0 else count
    }

    fun getGreetMsgUnreadCount(): Int = greetMsgUnreadCount

    /** Unread private chats held by Tencent IM. */
    fun getChatMsgUnreadCount(): Int {
        return runCatching { ConversationManagerKit.getInstance().getUnreadTotal() }.getOrDefault(0)
    }

    /**
     * The number on the private chat button of a live room: chats, greetings, system messages
     * and interaction notices together.
     */
    fun getMessageLiveroomUnReadCount(): Int {
        return getChatMsgUnreadCount() + greetMsgUnreadCount + systemMsgUnreadCount + dynamicMsgUnreadCount
    }

    fun clearDynamicMessageUnread() {
        INTERACTION_REMINDS.forEach { ImManager.getInstance().resetUnreadCount(it) }
        EventManager.getInstance().sendAction("action_dynamic_message_unread")
    }

    /**
     * Asks for the first page of system push messages, keeps the newest and counts those newer
     * than the last one read. Without a signed-in user there is nothing to ask for.
     */
    fun fetchLastSystemPushMessage() {
        if (AppGlobals.currentUser == null) return
        val params = NSRequestParams()
        params.put("msgtype", "1")
        params.put("limit", "20")
        params.put("page", 1)
        HttpClient.getInstance().get4(PUSH_MESSAGE_LIST_URL, params, object : JsonResponseHandler<IMSystemMessage>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: IMSystemMessage?) {
                if (response == null || response.code != 200 || response.data == null) return
                val list = response.data!!.list
                lastSystemMessage = list?.firstOrNull()
                val lastRead = getLastReadTmId()
                systemMsgUnreadCount = list?.count { (it.tm_id?.toString()?.toLongOrNull() ?: 0L) > lastRead } ?: 0
                EventManager.getInstance().sendAction("action_systemmessage_refresh")
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })
    }

    /**
     * Records tmId as the newest system message read and tells the server; once it answers, the
     * list is asked for again so the counts follow.
     */
    fun markPushMessageRead(tmId: String) {
        val id = tmId.toLongOrNull() ?: return
        if (id > getLastReadTmId()) {
            prefs()?.edit()?.putLong(lastReadKey(), id)?.apply()
        }
        systemMsgUnreadCount = 0
        EventManager.getInstance().sendAction("action_systemmessage_refresh")
        val params = NSRequestParams()
        params.put("tm_id", tmId)
        HttpClient.getInstance().get4(PUSH_MESSAGE_READ_URL, params, UnreadRefreshCallback(null))
    }

    /** Drops every count, as on logout. */
    fun resetCounts() {
        greetMsgUnreadCount = 0
        systemMsgUnreadCount = 0
        lastSystemMessage = null
        EventManager.getInstance().sendAction("action_chat_message_unread")
        EventManager.getInstance().sendAction("action_systemmessage_refresh")
        EventManager.getInstance().sendAction("action_dynamic_message_unread")
    }

    /** Tells the listeners that the private chat count changed. */
    fun notifyChatUnreadChanged() {
        EventManager.getInstance().sendAction("action_chat_message_unread")
    }

    private fun lastReadKey(): String = KEY_LAST_READ_TM_ID + (AppGlobals.currentUser?.uid ?: "")

    private fun getLastReadTmId(): Long = prefs()?.getLong(lastReadKey(), 0L) ?: 0L

    private fun prefs() = AppGlobals.appContext?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
}
