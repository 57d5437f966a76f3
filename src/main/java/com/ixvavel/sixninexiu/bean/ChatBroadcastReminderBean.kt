package com.ixvavel.sixninexiu.bean

/**
 * 聊天页面 "广播喇叭" 发送内容
 */
data class ChatBroadcastReminderBean(
    val msgType: String = "broadcastReminder",
    val headUrl: String,
    val uid: String,
    val title: String,
    val content: String,
    val isRead: Int,
    val sendTime: Long
)
