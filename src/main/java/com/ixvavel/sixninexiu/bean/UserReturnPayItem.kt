/*
 * Describes one item; status is the only field that can change after construction.
 */
package com.ixvavel.sixninexiu.bean

data class UserReturnPayItem(
    val id: Int,
    val name: String?,
    val gid: Long,
    val count: Int,
    val money: Int,
    val explain: String?,
    val form: String?,
    val img: String?,
    var status: Int
)
