package com.ixvavel.sixninexiu.bean

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import java.io.Serializable

/**
 * @des AI助手历史聊天记录 后台回调数据
 */
data class AIAssistantChatLog(
    var data: AIAssistantChatLogData? //后台返回的聊天记录数据对象
) : BaseResultInfo(), Serializable
