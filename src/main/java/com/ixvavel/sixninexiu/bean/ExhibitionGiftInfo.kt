package com.ixvavel.sixninexiu.bean

/**
 * 已点亮礼物信息
 */
data class ExhibitionGiftInfo(val gPic: String?,val gName: String, val lightStatus: Int)
