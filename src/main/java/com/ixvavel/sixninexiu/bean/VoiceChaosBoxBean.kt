/*
 * Holds a nullable id, count, two name strings and a URL.
 */
package com.ixvavel.sixninexiu.bean

data class VoiceChaosBoxBean (
     val gid:Long?,
     val count:Int?,
     val gift_name:String?,
     val gift_name_str:String?,
     val url:String?
)
