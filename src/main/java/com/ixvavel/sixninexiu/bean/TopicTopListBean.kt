/*
 * Groups an int code, a message and a nullable Topic list.
 */
package com.ixvavel.sixninexiu.bean

data class TopicTopListBean (
    val code:Int ,
    val data:List<Topic>?,
    val message:String
)
