/*
 * Adds a BaseRoomInfo payload to BaseResultInfo; data defaults to null when absent.
 */
package com.ixvavel.sixninexiu.bean

data class EnterRoomInfoV2(
        val data: BaseRoomInfo? = null
) : BaseResultInfo()
