package com.ixvavel.sixninexiu.bean

/**
 * @desc : 主播膜拜信息
 */
data class WorShipInfoBean(
    val uid: String,
    val start_time: Long?,   //膜拜开始时间
    val end_time: Long?,   //结束时间
    val is_bless: Long?,  //是否允许被祝福(1=允许)
    val is_worship: Long?,  //是否参与膜拜(1=参与)
    val over_second: Long?,  //膜拜结束的时间(多少秒后)
    val start_second: Long?, //膜拜开始的时间(多少秒后)
    val bg_circle: Long?   //背景 0表示为看 直播背景， 1表示为聊天室背景
)
