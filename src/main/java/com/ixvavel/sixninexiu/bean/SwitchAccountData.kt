/*
 * Plain data holder for one account entry, with an optional token and display text.
 */
package com.ixvavel.sixninexiu.bean

data class SwitchAccountData(
        val uid: Int,
        val name: String,
        val headUrl: String,
        val isChecked: Int,
        val token:String?,
        val showText:String?,
        val maxAddCount: Int
)
