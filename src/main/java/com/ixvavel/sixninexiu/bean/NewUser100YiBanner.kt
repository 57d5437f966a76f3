package com.ixvavel.sixninexiu.bean

//新人礼包
data class NewUser100YiBanner(
    val status: Int,
    val message: String, 	  //String	提示消息
    val lastTime: Int, 	   //Int	剩余时间
    val bag_type: String,
    val tomorowCount: Int
)
