/*
 * One entry of title, music name and description, where every field may be null.
 */
package com.ixvavel.sixninexiu.bean

data class GetRankVoiceBean(
    val title:String?,
    val music_name: String?,
    val desc: String?
)
