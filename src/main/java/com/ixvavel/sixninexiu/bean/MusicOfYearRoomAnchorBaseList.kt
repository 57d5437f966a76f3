/*
 * Wraps a status code, message and non-null list of room anchor entries.
 */
package com.ixvavel.sixninexiu.bean

data class MusicOfYearRoomAnchorBaseList(
    val code: Int,
    val message: String,
    val data: List<MusicOfYearRoomAnchorData>
)
