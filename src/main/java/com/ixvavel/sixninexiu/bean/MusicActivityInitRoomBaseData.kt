/*
 * Wraps an initial room activity result with a status code, message and non-null payload.
 */
package com.ixvavel.sixninexiu.bean

data class MusicActivityInitRoomBaseData(
    val code: Int,
    val message: String,
    val data: MusicActivityInitRoomData
)
