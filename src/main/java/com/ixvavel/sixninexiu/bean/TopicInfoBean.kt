/*
 * Groups an int code, a message and a TopicInfo that may be null.
 */
package com.ixvavel.sixninexiu.bean

data class TopicInfoBean (
    val code:Int ,
    val data:TopicInfo?,
    val message:String
)
