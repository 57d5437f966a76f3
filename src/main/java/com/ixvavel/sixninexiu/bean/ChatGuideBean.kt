package com.ixvavel.sixninexiu.bean

/**
 * 私聊面板引导数据
 */
data class ChatGuideBean(
    val chatShow: Int,          // 是否显示引导
    val chatType: Int,
    val anchorUid: Long,        // 主播ID
    val anchorImg: String,      // 主播头像
    val anchorName: String,     // 主播昵称
    val accountid: String,
    val userName: String,       // 昵称
)
