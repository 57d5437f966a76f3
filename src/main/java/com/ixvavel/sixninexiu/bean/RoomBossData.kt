package com.ixvavel.sixninexiu.bean

/**
 * tally and total are Long, so values beyond the Int range still fit.
 */
data class RoomBossData @JvmOverloads constructor(

        val tally: Long,
        val total: Long,
        val type: Int,
        /** The boss/box id the room's box is opened with (openRoomBox "kid"); 0 when the message carries none. */
        val id: Int = 0
)
