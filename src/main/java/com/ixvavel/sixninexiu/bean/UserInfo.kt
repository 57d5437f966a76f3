package com.ixvavel.sixninexiu.bean

/**
 * 用來裝載用戶主要資訊
 * @param money 红点
 * @param tokencoin 秀币
 * @param wealth vip秀币
 */
data class UserInfo(
        val credit: String?,
        val money: String?,
        val tokencoin: String?,
        val uid: String?,
        val wealth: String?
)
