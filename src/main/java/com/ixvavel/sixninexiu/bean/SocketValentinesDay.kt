/*
 * Plain data holder whose fields are all read-only except expTime, which callers may reassign.
 */
package com.ixvavel.sixninexiu.bean

data class SocketValentinesDay(val name:String?, val image:String?, val nickname:String?, val headimage:String?,
                               val type:Int, val rid:Int, val gid:Int, val giftName:String?, var expTime:Long, val giftCount:Int, val isVoice:Int)
