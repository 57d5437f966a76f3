/*
 * Adds a RoomIconInfo payload to BaseResultInfo; data defaults to null when absent.
 */
package com.ixvavel.sixninexiu.bean

data class EnterRoomIcon(
        val data: RoomIconInfo? = null
) : BaseResultInfo()
