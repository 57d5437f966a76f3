/*
 * Carries coin, money and type values plus a mutable selection flag.
 */
package com.ixvavel.sixninexiu.bean

data class ZhiFuItemBean(
    val coin: Int = 0,
    val money: Int = 0,
    val type: Int = 0,

    var selected: Boolean = false
)
