package com.ixvavel.sixninexiu.bean

/*
历史搜索记录 用户模型
* */
data class SearchHistoryBean(
    val content: String,
    val time: Long
)
