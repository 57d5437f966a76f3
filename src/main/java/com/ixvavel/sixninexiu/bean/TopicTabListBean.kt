/*
 * Groups an int code, a message and a non-null TopicTab list.
 */
package com.ixvavel.sixninexiu.bean

data class TopicTabListBean (
    val code:Int,
    val data:List<TopicTab>,
    val message:String
)
