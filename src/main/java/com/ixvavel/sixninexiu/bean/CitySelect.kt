/*
 * Pairs an integer id with a name; data-class equality compares both fields.
 */
package com.ixvavel.sixninexiu.bean

data class CitySelect(
    val id: Int,
    val name: String
)
