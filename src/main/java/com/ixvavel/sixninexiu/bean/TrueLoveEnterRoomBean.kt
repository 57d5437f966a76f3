/*
 * Holds its own code, nullable message and nullable TrueLoveEnterRoomChildBean instead of
 * extending BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class TrueLoveEnterRoomBean(
    val code: Int,
    val message: String?,
    val data: TrueLoveEnterRoomChildBean?
)
