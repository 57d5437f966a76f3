/*
 * Wraps a FriendDataBean with an integer code and a message string.
 */
package com.ixvavel.sixninexiu.bean

data class FriendListImBeam (

    val code: Int,

    val data: FriendDataBean,

    val message: String
)
