package com.ixvavel.sixninexiu.bean

/*
* 红包
* */
data class RedBagBean(
    val surplus_count: Int,
    val is_gain: Int,
    var end_seconds: Int,
    val url:String?,
    val icon1:String?,
    val icon2:String?
)
