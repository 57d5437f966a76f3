package com.ixvavel.sixninexiu.bean

/**
 * 工作人员动态bean
 */
data class ChatDynamicBean(
    val code: Int,
    val data: ChatDynamicData,
    val message: String
)
