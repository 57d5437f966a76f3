package com.ixvavel.sixninexiu.bean

/**
 *
 * @Desc: 接收、点击后台发送消息时，返回状态数据bean
 *
 */
data class AcceptSendMsgStateBaseBean(
    val code: Int,
    val message: String?
)
