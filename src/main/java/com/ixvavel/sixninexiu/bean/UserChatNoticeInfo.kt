package com.ixvavel.sixninexiu.bean

/**
 * *公告信息
 */
data class UserChatNoticeInfo(
    val data: NoticeInfo?
) : BaseResultInfo()
