/*
 * Holds two separate UserCustomLevel lists, and either one may be null.
 */
package com.ixvavel.sixninexiu.bean

data class CustomLevelData(
    val topUserLevel: List<UserCustomLevel>?,
    val godUserLevel: List<UserCustomLevel>?
)
