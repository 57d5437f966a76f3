/*
 * Wraps a user detail result whose message and data may both be null.
 */
package com.ixvavel.sixninexiu.bean

data class MusicOfYearGiftUserDetailBase(
    val code: Int,
    val message: String?,
    val data: MusicOfYearGiftUserDetail?
)
