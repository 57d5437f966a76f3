/*
 * Wraps a single GameEquip with an integer code and message.
 */
package com.ixvavel.sixninexiu.bean

data class GameEquipBean(
    val code: Int,
    val data: GameEquip,
    val message: String
)
