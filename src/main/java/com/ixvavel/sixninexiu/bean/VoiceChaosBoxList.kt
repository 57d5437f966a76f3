/*
 * Wraps one VoiceChaosBoxBean with a status code and message; data may be null.
 */
package com.ixvavel.sixninexiu.bean

data class VoiceChaosBoxList (
     val code:Int,
     val data: VoiceChaosBoxBean?,
     val message:String
)
