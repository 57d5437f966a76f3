package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * @des AI客服 聊天记录数据类
 */
class AIAssistantChatList : Serializable {

    /**
     * Every field defaults to null or 0, so an unfilled record carries no message content.
     */
    var addtime: String? = null   //发送时间
    var id: String? = null        //聊天记录项的ID
    var isSelf: Int = 0             //是否是自己发的消息
    var message_content: AIAssistantMsgData? = null  //消息内容
    var receiver_id: String? = null      //接收者ID
    var sender_headimage: String? = null    //发送者头像
    var sender_id: String? = null      //发送者用户id
    var showLoading: Int = 0       //是否显示加载


}
