/*
 * Extends BaseResultInfo with a mutable list of StatusData entries.
 */
package com.ixvavel.sixninexiu.bean

data class RoomStatusData(var data: List<StatusData>) : BaseResultInfo()
