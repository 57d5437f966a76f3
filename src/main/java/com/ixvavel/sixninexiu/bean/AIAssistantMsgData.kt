package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * @des 聊天消息的json数据项
 */
data class AIAssistantMsgData(
    var type: String, //类型
    var text: String, //文本内容
    var title: String? = null, //标题
    var list: List<ContentListData>? = null, //内容列表
    var url: String? = null, //URL
    var chat_session_id: String? = "", //会话ID
    var h5_url: String? = null //H5地址
) : Serializable
