/*
 * Serializable menu entry with an id, show and status flags, and a title.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class Menu(
    val id: Int,
    val show: Int,
    val status: Int,
    val title: String
): Serializable
