/*
 * Extends BaseResultInfo by adding a nullable RoomBgBean payload as data.
 */
package com.ixvavel.sixninexiu.bean

data class BaseRoomBgBean( val data : RoomBgBean?) : BaseResultInfo()
