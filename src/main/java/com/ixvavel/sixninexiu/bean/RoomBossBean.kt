/*
 * Response envelope carrying a code, a message and a non-null RoomBossData list.
 */
package com.ixvavel.sixninexiu.bean

data class RoomBossBean(

        val code: Int,
        val data: List<RoomBossData>,
        val message: String
)
