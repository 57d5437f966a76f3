/*
 * Holds roomcount plus two non-null UserBase lists, user and list.
 */
package com.ixvavel.sixninexiu.bean

data class OnlineUserList(
    val roomcount: Int,
    val user: List<UserBase>,
    val list: List<UserBase>
) {}
