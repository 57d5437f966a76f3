/*
 * Box-open reply payload carrying only the name of the granted item.
 */
package com.ixvavel.sixninexiu.active.bean

data class SpringFirstRechargeOpenBean(
    val name: String
)
