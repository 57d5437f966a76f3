/*
 * Holds a profile's head image, nickname, rid and uid with its Menu list; Menu also implements
 * Serializable, so the list's entries can be serialized along with it.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class MenuData(
    val headimage: String,
    val menu: List<Menu>,
    val nickname: String,
    val rid: Int,
    val uid: Int
): Serializable
