/*
 * The list field holds one nullable YearRoomPkBean, and isNew is a mutable Int defaulting to 0.
 */
package com.ixvavel.sixninexiu.bean

data class YearRoomPkParentBean(val list: YearRoomPkBean?, var isNew: Int? = 0)
