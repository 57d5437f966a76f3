/*
 * Payload where list, message and content default to null and isGame defaults to 1.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserEggDataBean(
    val list: MutableList<NewuserEggListDataBean>? = null,
    val istwist: Int,
    val continuity: Int,
    val isGame: Int = 1,
    val message: String? = null,
    val content: String? = null)
