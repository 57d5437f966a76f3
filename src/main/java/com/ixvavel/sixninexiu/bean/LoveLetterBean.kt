package com.ixvavel.sixninexiu.bean

/**
 * Every field except type is nullable, so readers must handle missing values.
 */
data class LoveLetterBean(
    val type:Int, //类型
    val name:String?,//要发送的人的昵称
    val image:String?,//要发送的人的头像
    val uname:String?,//送给的对象昵称
    val uimage:String?,//送给的对象头像
    val rid:String? ,
    val gidArr:List<Int>?,//礼物ID
    val time: Int?,
    val count : Int?
)
