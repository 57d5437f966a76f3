package com.ixvavel.sixninexiu.bean

/**
 * tally and total are Long, so values beyond the Int range still fit.
 */
data class RoomBossData(

        val tally: Long,
        val total: Long,
        val type: Int
)
