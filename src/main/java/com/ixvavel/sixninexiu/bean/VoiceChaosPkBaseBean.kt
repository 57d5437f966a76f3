/*
 * Wraps a non-null VoiceChaosPkBean with a status code and message.
 */
package com.ixvavel.sixninexiu.bean

data class VoiceChaosPkBaseBean (val code:Int,val data: VoiceChaosPkBean,val message:String)
