package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * @des 聊天记录 具体数据
 */
data class AIAssistantChatLogData(
    var list: List<AIAssistantChatList>?,   //聊天记录集合
    var last_id:Int   //最后一条的聊天记录ID
) : Serializable {


}
