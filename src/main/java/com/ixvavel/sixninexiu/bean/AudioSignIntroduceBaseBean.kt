/*
 * Response envelope with a status code, an optional message and an optional introduction payload.
 */
package com.ixvavel.sixninexiu.bean

data class AudioSignIntroduceBaseBean(
        val code: Int,
        val message: String?,
        val data: AudioSignIntroduceBean?
)
