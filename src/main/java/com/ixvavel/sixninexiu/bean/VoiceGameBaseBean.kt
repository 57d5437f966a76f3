/*
 * Response wrapper: an Int code, a message defaulting to an empty string, and a nullable
 * VoiceGameNameBean payload.
 */
package com.ixvavel.sixninexiu.bean

data class VoiceGameBaseBean (val code:Int,val message:String = "",val data:VoiceGameNameBean?)
