package com.ixvavel.sixninexiu.bean

//房间推荐
data class BaseHomeHighLightsBean(
    val code: Int,
    val msg: String,
    val data: HomeHighLightsBean
)
