package com.ixvavel.sixninexiu.bean

//下雨相关接口
data class NytigerRainResultBean(
    var data: List<NSGetMiaoResponse>? = null
) : BaseResultInfo()
