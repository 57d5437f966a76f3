/*
 * Response wrapper whose message and data list may each be null, so callers must check both.
 */
package com.ixvavel.sixninexiu.bean

data class GetRankVoiceBaseBean(
    val code: Int,
    val message: String?,
    val data: List<GetRankVoiceBean>?,
)
