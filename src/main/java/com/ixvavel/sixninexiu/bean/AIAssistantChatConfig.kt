package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * @des AI客服相关配置数据
 */
data class AIAssistantChatConfig(
    var switch: Int,
    var memu: List<FQListData>?,
    var sender_headimage: String,
    var receiver_headimage: String,
    var receiver_nickname: String,
    var chat_Log: LastChatLog?
) : Serializable
