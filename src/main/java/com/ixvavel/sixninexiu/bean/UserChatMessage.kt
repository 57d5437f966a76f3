package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * @Description  机器人消息
 */
data class UserChatMessage(
        val totalNewMsgNum:Int,
         val messageList:List<UserMessage>?
) : Serializable
