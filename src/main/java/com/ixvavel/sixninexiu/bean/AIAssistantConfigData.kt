package com.ixvavel.sixninexiu.bean

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import java.io.Serializable

/**
 * @des AI助手配置 后台回调数据
 */
data class AIAssistantConfigData(
    var data: AIAssistantChatConfig?  //后台返回的配置数据对象
) : BaseResultInfo(), Serializable
