package com.ixvavel.sixninexiu.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * 礼物过期动态数据
 * **/
data class GiftExpireInfo(
    val gid: String?,       //礼物id
    val giftName: String?,  //礼物名称
    val price: String?,     //礼物价格
    val price_type: String?,//价格类型
    val count: Int?,        //礼物数量
    val expireInfo: ArrayList<String>?,//过期信息表
    val button_type: String?,//按钮类型
    val desc: String,       //信息
    val gift_detail: String?//礼物详情
) : Serializable
