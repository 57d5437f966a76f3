/*
 * Adds a RoomShortInfo payload to BaseResultInfo; data defaults to null when absent.
 */
package com.ixvavel.sixninexiu.bean

data class EnterRoomShort(
        val data: RoomShortInfo? = null
) : BaseResultInfo()
