/*
 * Response envelope whose message and payload may be null, unlike RoomBossBean's.
 */
package com.ixvavel.sixninexiu.bean

data class RoomBottomGiftInfoBaseBean(

        val code: Int,
        val message: String?,
        val data: RoomBottomGiftInfoBean?
)
