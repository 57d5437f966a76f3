/*
 * Holds gid, updatetime and isshow as non-null strings.
 */
package com.ixvavel.sixninexiu.bean

data class VideoGiftDownBean(
    val gid: String,
    val updatetime: String,
    val isshow: String
)
