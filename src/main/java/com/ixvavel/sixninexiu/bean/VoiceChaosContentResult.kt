/*
 * Holds PK state, timing values and an optional user list; only user is nullable, and every other
 * field must be present.
 */
package com.ixvavel.sixninexiu.bean

data class VoiceChaosContentResult (
     val type:String,
     val state:String,
     val is_pk:Int,
     val pkid:String,
     val startime:String,
     val nowtime:Long,
     val remaintime:Int,
     val rest_time: Int,
     val reward_time:Int,
     val success_path:String,
     val failUid:String,
     val failRid:String,
     val user:List<VoiceChaosUserResult>?
)
