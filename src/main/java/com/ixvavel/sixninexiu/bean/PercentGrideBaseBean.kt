/*
 * Groups a message and code with a non-null list of PercentGrideBean items.
 */
package com.ixvavel.sixninexiu.bean

data class PercentGrideBaseBean(
    val message: String,
    val code:Int,
    val data:List<PercentGrideBean>
    )
