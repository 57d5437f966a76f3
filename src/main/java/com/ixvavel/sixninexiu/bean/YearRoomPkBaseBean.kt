/*
 * Pairs a mutable integer code, defaulting to 0, with nullable YearRoomPkParentBean data.
 */
package com.ixvavel.sixninexiu.bean

data class YearRoomPkBaseBean(var code: Int = 0, val data: YearRoomPkParentBean?)
