/*
 * Same envelope as GameEquipBean, but carrying a list of GameEquip entries.
 */
package com.ixvavel.sixninexiu.bean

data class GameEquipListBean(
    val code: Int,
    val data: List<GameEquip>,
    val message: String
)
