/*
 * Describes one entry through ids, names, pictures and flags, where only lock_desc and uid may be
 * null.
 */
package com.ixvavel.sixninexiu.bean

data class EmojiTabList(
    val id: Int,
    val lock: Int,
    val name: String,
    val n_pic: String,
    val s_pic: String,
    val identifier: String,
    val lock_desc: String?,
    val uid: Int?,
    val collect: Int
)
