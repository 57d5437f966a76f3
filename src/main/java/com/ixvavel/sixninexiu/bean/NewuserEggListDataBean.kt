/*
 * Mutable record where isGet must always be passed, while day and url default to null.
 */
package com.ixvavel.sixninexiu.bean

data class NewuserEggListDataBean(
    val day: String? = null,
    var isGet: Int,
    var url: String? = null,

    )
