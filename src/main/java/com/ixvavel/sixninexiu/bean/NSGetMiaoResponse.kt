package com.ixvavel.sixninexiu.bean

/**
 * 无限喵任务内容
 */
class NSGetMiaoResponse(
    var miao_id: String? = null,
    var miao_name: String? = null,
    var cover_url: String? = null,
    var count: Int = 0
)
