/*
 * Holds a money amount kept as text alongside an integer seashell count.
 */
package com.ixvavel.sixninexiu.bean

data class CoinInfo(
    val money: String,
    val seashell: Int
)
