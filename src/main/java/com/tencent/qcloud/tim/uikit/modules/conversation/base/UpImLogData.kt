/*
 * A mutable holder for a conversation list, raw messages and two unread counts, each defaulting to
 * null or zero.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base

import com.tencent.imsdk.v2.V2TIMMessage

data class UpImLogData(
        var chatMessage: List<ConversationInfo>?=null,
        var dynamicMessage: List<V2TIMMessage>?=null,
        var chatUnreadMsgCount: Int=0,
        var systemUnreadMsgCount: Int=0
)
